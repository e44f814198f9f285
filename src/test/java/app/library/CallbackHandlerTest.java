/*
 * Robolectric tests of CallbackHandler's static data-URL decoder and of its encode method, which
 * copies a stream into a file with a buffer from a Glide LruArrayPool. They also cover the roles
 * its constructors set up: the digest cache, delegating and wrapped loaders, a read-only live
 * entry set, and a fragment-naming toString. Each check builds fresh objects, so the tests share
 * no state.
 */
package app.library;

import static org.junit.Assert.*;

import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;

import java.io.*;
import java.nio.file.Files;
import java.util.Set;
import keys.*;
import loader.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import transition.FragmentStateHolder;
import wrapper.WrappedLoader;

/** Data-URL decoding, stream to file, the kept CallbackHandler roles. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CallbackHandlerTest {
    @Test
    public void decodesABase64ImageDataUrlAndRejectsMalformedOnes() throws IOException {
        // The expected bytes are given literally; the last one, -1, checks that a high byte
        // survives as a signed value.
        assertArrayEquals(new byte[] {0, 1, 2, -1}, CallbackHandler.decodeDataUrl("data:image/png;base64,AAEC/w==").readAllBytes());
        // Each rejected form breaks one rule: a non-image MIME type, no comma before the data, or
        // no base64 marker. The string doubles as the assertion message, so a failure names it.
        for (String bad : new String[] {"data:text/plain;base64,AA", "data:image/png;base64", "data:image/png,AAAA"}) {
            assertThrows(bad, IllegalArgumentException.class, () -> CallbackHandler.decodeDataUrl(bad));
        }
    }

    @Test
    public void encodeCopiesWithThePooledBufferAndGivesFalseOnIOErrors() throws IOException {
        LruArrayPool pool = new LruArrayPool();
        // Taking and returning a 65536-byte array seeds the pool with one known buffer, so the
        // last assertion can check that encode gave that same array back.
        byte[] pooled = pool.get(65536, byte[].class);
        pool.put(pooled);
        CallbackHandler handler = new CallbackHandler(pool, 0);
        // 150000 bytes exceed the 65536-byte buffer, so the copy takes at least three reads (65536
        // + 65536 + 18928). The 7 in the last byte proves the tail was written.
        byte[] data = new byte[150000];
        data[149999] = 7;
        File file = File.createTempFile("enc", ".bin");
        // encode returns true when the whole stream reached the file; its third argument is null
        // throughout this test.
        assertTrue(handler.encode(new ByteArrayInputStream(data), file, null));
        assertArrayEquals(data, Files.readAllBytes(file.toPath()));
        // a directory cannot be opened as a file; a stream can fail while read
        assertFalse(handler.encode(new ByteArrayInputStream(data), Files.createTempDirectory("enc").toFile(), null));
        assertFalse(handler.encode(new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("gone");
            }
        }, file, null));
        // the buffer went back to the pool each time
        assertSame(pooled, pool.get(65536, byte[].class));
    }

    @Test
    public void keptRolesDigestLoadersEntriesAndText() {
        // the () handler's digest cache makes SHA-256 holders through that handler
        DigestCache cache = (DigestCache) new CallbackHandler().target;
        assertEquals("SHA-256", ((DigestHolder) cache.digestFactory.create()).messageDigest.getAlgorithm());
        // kind 20 delegates to its kind-19 handler; kind 23 wraps a kind-21 one
        CallbackHandler twenty = new CallbackHandler(20);
        // build with a fresh LoaderRegistry returns a DelegatingLoader. Its source is a new
        // kind-19 handler whose target is the kind-20 handler itself.
        CallbackHandler source = (CallbackHandler) ((DelegatingLoader) twenty.build(new LoaderRegistry())).source;
        assertSame(twenty, source.target);
        assertEquals(19, source.kind);
        // A null registry is enough for kind 23, whose result is a WrappedLoader around a kind-21
        // handler.
        assertEquals(21, ((CallbackHandler) ((WrappedLoader) new CallbackHandler(23).build(null)).source).kind);
        // other kinds hold a set, seen read-only and live
        CallbackHandler holder = new CallbackHandler(0);
        Set entries = holder.getEntries();
        ((Set) holder.target).add("a");
        // The add went through the raw target after getEntries was taken, so seeing it here shows
        // the view is live rather than a snapshot.
        assertTrue(entries.contains("a"));
        assertThrows(UnsupportedOperationException.class, () -> entries.add("b"));
        // kind 24 names its fragment; other kinds keep the plain form
        androidx.fragment.app.Fragment fragment = new androidx.fragment.app.Fragment();
        // Kind 24 with a FragmentStateHolder ends its toString with the fragment inside braces,
        // while the kind-0 handler's toString has no braces at all.
        assertTrue(new CallbackHandler(new FragmentStateHolder(fragment), 24).toString().endsWith("{fragment=" + fragment + "}"));
        assertFalse(holder.toString().contains("{"));
    }
}
