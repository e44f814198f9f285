// Stand-in for Glide's SafeKeyGenerator (cache internal): keeps the factory that makes its digest holders.
package keys;

import com.bumptech.glide.util.pool.FactoryPools;

public final class DigestCache {
    public final FactoryPools.Factory digestFactory;

    public DigestCache(FactoryPools.Factory digestFactory) {
        this.digestFactory = digestFactory;
    }
}
