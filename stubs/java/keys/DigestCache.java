// Stand-in for Glide's SafeKeyGenerator (cache internal): keeps the factory that makes its digest holders.
package keys;

import loader.LoaderSource;

public final class DigestCache {
    public final LoaderSource digestFactory;

    public DigestCache(LoaderSource digestFactory) {
        this.digestFactory = digestFactory;
    }
}
