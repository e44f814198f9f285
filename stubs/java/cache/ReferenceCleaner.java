// Stand-in for Glide's ActiveResources (engine internal): resources in use, dropped once collected.
package cache;

import java.lang.ref.ReferenceQueue;
import java.util.concurrent.ConcurrentHashMap;

public final class ReferenceCleaner {
    // Collected references arrive here; DelayedTask kind 8 drains it.
    public final ReferenceQueue<Object> queue = new ReferenceQueue<>();
    // Resources in use by key, each held through a reference registered with queue.
    public final ConcurrentHashMap<Object, ResourceReference> active = new ConcurrentHashMap<>();

    // Drops the entry only while it still belongs to this reference; a newer one for the key stays.
    public void cleanup(ResourceReference reference) {
        active.remove(reference.key, reference);
    }
}
