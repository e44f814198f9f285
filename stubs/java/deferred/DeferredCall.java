// Stand-in for a Play services deferred call (internal): runs its receiver's work later.
package deferred;

public final class DeferredCall {
    public final Receiver receiver;

    public DeferredCall(Receiver receiver) {
        this.receiver = receiver;
    }

    public interface Receiver {
        void execute();
    }
}
