// Stand-in for Glide's Options (load internal): the options an encoder is handed; StreamEncoder reads none.
package codec;

public final class CodecOptions {
}
