/*
 * Two-step listener: onStart before a background check, onResult with its Boolean outcome.
 */
package callbacks;

/** Told when a background check or load starts and how it ended. */
public interface ErrorCallback {
    void onStart();

    void onResult(Boolean result);
}
