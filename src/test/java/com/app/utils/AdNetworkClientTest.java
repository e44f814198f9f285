package com.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The form POST client against a server on this machine. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdNetworkClientTest {
    private HttpServer server;
    /**
     * Atomic because the handler runs on the server's thread while the test reads the value on its
     * own thread.
     */
    private final AtomicReference<String> body = new AtomicReference<>();
    private String base;

    @Before
    public void start() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream b = new ByteArrayOutputStream();
                in.transferTo(b);
                body.set(b.toString(StandardCharsets.UTF_8.name()));
            }
            byte[] reply = (exchange.getRequestURI().getPath().equals("/json")
                    ? "{\"ok\":true,\"n\":3}" : "not json").getBytes(StandardCharsets.UTF_8);
            // The reply length is declared up front, so the reply goes out with a fixed
            // Content-Length.
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void postsFormAndParsesJsonReply() {
        HashMap<String, Object> form = new HashMap<>();
        form.put("msg", "a b&c");
        JSONObject reply = new AdNetworkClient(0).postJson(base + "/json", form);
        // The form is URL-encoded: the space becomes + and the & becomes %26, which keeps the
        // value in one field.
        assertEquals("msg=a+b%26c", body.get());
        assertEquals(3, reply.optInt("n"));
    }

    @Test
    public void replyThatIsNotJsonGivesNull() {
        HashMap<String, Object> form = new HashMap<>();
        form.put("k", "v");
        assertNull(new AdNetworkClient(0).postJson(base + "/text", form));
    }

    @Test
    public void failedRequestsGiveNullNotAnEarlierReply() {
        HashMap<String, Object> form = new HashMap<>();
        // An unparsable URL gives null. The same client then gets n 3 from a live server, and once
        // the server stops it must return null rather than that earlier reply.
        assertNull(new AdNetworkClient(0).postJson("no url", form));
        AdNetworkClient client = new AdNetworkClient(0);
        assertEquals(3, client.postJson(base + "/json", form).optInt("n"));
        server.stop(0);
        assertNull(client.postJson(base + "/json", form));
    }
}
