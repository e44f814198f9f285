/*
 * Start-only listener for a job whose result is delivered elsewhere.
 */
package callbacks;

/** Told when a job starts; the result comes through the job's own callback. */
public interface ProgressCallback {
    void onStart();
}
