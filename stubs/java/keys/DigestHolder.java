// Stand-in for Glide's SafeKeyGenerator.PoolableDigestContainer (cache internal): one pooled message digest.
package keys;

import java.security.MessageDigest;

public final class DigestHolder {
    public final MessageDigest messageDigest;

    public DigestHolder(MessageDigest messageDigest) {
        this.messageDigest = messageDigest;
    }
}
