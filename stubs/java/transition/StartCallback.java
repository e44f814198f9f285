// Stand-in for a library's start callback (internal): told when a job starts.
package transition;

public interface StartCallback {
    void onStart();
}
