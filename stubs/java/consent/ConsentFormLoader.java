// Stand-in for the UMP SDK's consent form loader (consent internal): holds the listener until the form reports.
package consent;

import java.util.concurrent.atomic.AtomicReference;

public final class ConsentFormLoader {
    // The ConsentFormCallback still waiting for the load; taken once, by the form or by the timeout.
    public final AtomicReference<ConsentFormCallback> pendingListener = new AtomicReference<>();
}
