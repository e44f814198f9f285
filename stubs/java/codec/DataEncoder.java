// Stand-in for Glide's Encoder (load internal): writes data into a file.
package codec;

import java.io.File;

public interface DataEncoder {
    boolean encode(Object data, File file, CodecOptions options);
}
