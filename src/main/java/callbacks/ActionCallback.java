/*
 * Implemented by screens: onStart marks an ad flow's start, and onAction, also reached through
 * onAdFlowFinished, runs the deferred action afterwards.
 */
package callbacks;

/** Told when an ad flow starts and, once it is over, which action to run at which position. */
public interface ActionCallback {
    void onStart();

    void onAction(int position, String action);

    /** The ad helpers' name for onAction: the flow has finished, run the action. */
    default void onAdFlowFinished(int position, String action) {
        onAction(position, action);
    }
}
