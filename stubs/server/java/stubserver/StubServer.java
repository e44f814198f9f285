// Stand-in for the app's API server (its real hosts are placeholders): a small HTTP server on
// 127.0.0.1 that answers the requests the app makes from the data files in stubs/server/data.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Routes by the tokens of the request's query (the app joins them with '&amp;' after '?'):
 * config, catlist (cpage, ctype), cat_id (ctype), latest (ctype), 4k (act=load, type), event
 * (recorded); a path ending in .png is an image from data/images. Every "${base}" in the data
 * becomes this server's own address, so the app's later requests come back here.
 */
public final class StubServer {
    public static final int PAGE_SIZE = 20;

    private final File data;
    private final HttpServer server;
    private final String base;
    /** Events the app sent, oldest first: the decoded query parameters of each. */
    public final List<Map<String, String>> events = Collections.synchronizedList(new ArrayList<>());
    /** Config values a test or the start command puts over those of data/config.json. */
    public final Map<String, Object> overrides = Collections.synchronizedMap(new LinkedHashMap<>());
    /** How many of the next config requests fail with 503, as an unreachable API would. */
    public final AtomicInteger failConfig = new AtomicInteger();

    public StubServer(File data, int port) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public String base() {
        return base;
    }

    public StubServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            while (in.read() != -1) {
                // the app's forms are empty; drain them
            }
        }
        String path = exchange.getRequestURI().getRawPath();
        String query = exchange.getRequestURI().getRawQuery();
        try {
            if (path.endsWith(".png")) {
                File image = new File(new File(data, "images"), path.substring(path.lastIndexOf('/') + 1));
                if (!image.isFile()) {
                    send(exchange, 404, "text/plain", "no such image".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                send(exchange, 200, "image/png", Files.readAllBytes(image.toPath()));
                return;
            }
            Map<String, String> params = parse(query);
            JSONObject reply = answer(params);
            if (reply == null) {
                send(exchange, params.containsKey("config") ? 503 : 404, "text/plain", "no answer".getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(exchange, 200, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
        } catch (JSONException e) {
            send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The query's tokens in order: "a=b" gives a -> b, a bare "a" gives a -> "". */
    static Map<String, String> parse(String query) {
        Map<String, String> params = new LinkedHashMap<>();
        for (String token : (query == null ? "" : query).split("&")) {
            if (token.isEmpty()) {
                continue;
            }
            int eq = token.indexOf('=');
            String key = eq < 0 ? token : token.substring(0, eq);
            String value = eq < 0 ? "" : token.substring(eq + 1);
            params.put(decode(key), decode(value));
        }
        return params;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    JSONObject answer(Map<String, String> params) throws IOException, JSONException {
        if (params.containsKey("event")) {
            events.add(params);
            return new JSONObject().put("success", 1);
        }
        if (params.containsKey("config")) {
            if (failConfig.getAndUpdate(n -> Math.max(0, n - 1)) > 0) {
                return null;
            }
            JSONObject config = read("config.json");
            synchronized (overrides) {
                for (Map.Entry<String, Object> e : overrides.entrySet()) {
                    config.put(e.getKey(), e.getValue());
                }
            }
            return new JSONObject().put("config", config);
        }
        JSONObject catalog = read("catalog.json");
        String type = params.getOrDefault("ctype", "P");
        if (params.containsKey("catlist")) {
            JSONArray page = page(ofType(catalog.getJSONArray("categories"), "cattype", type),
                    params.get("cpage"));
            return new JSONObject().put("HDwallpaper", page);
        }
        if (params.containsKey("cat_id")) {
            String cid = params.get("cat_id");
            JSONArray items = new JSONArray();
            JSONArray others = new JSONArray();
            JSONArray all = ofType(catalog.getJSONArray("items"), "type", type);
            for (int i = 0; i < all.length(); i++) {
                JSONObject item = all.getJSONObject(i);
                (item.getString("cid").equals(cid) ? items : others).put(item);
            }
            return new JSONObject().put("HDwallpaper", items).put("HDsuggest", others);
        }
        if (params.containsKey("latest")) {
            long after = params.get("latest").isEmpty() ? 0 : Long.parseLong(params.get("latest"));
            JSONArray all = ofType(catalog.getJSONArray("items"), "type", type);
            JSONArray latest = new JSONArray();
            for (int i = all.length() - 1; i >= 0; i--) {
                if (all.getJSONObject(i).getLong("id") > after) {
                    latest.put(all.getJSONObject(i));
                }
            }
            JSONArray suggest = new JSONArray();
            for (int i = 0; i < Math.min(PAGE_SIZE, all.length()); i++) {
                suggest.put(all.getJSONObject(i));
            }
            return new JSONObject().put("HDwallpaper", latest).put("HDsuggest", suggest);
        }
        if (params.containsKey("4k") && "load".equals(params.get("act"))) {
            JSONArray all = read("wallpapers4k.json").getJSONArray("4K_WALLPAPER");
            JSONArray chosen = new JSONArray();
            String kind = params.get("type");
            for (int i = 0; i < all.length(); i++) {
                if (kind == null || kind.equals(all.getJSONObject(i).getString("media"))) {
                    chosen.put(all.getJSONObject(i));
                }
            }
            return new JSONObject().put("4K_WALLPAPER", chosen);
        }
        return null;
    }

    private static JSONArray ofType(JSONArray list, String key, String type) throws JSONException {
        JSONArray out = new JSONArray();
        for (int i = 0; i < list.length(); i++) {
            if (type.equals(list.getJSONObject(i).getString(key))) {
                out.put(list.getJSONObject(i));
            }
        }
        return out;
    }

    /** Page n (from 1; empty means 1) of PAGE_SIZE entries. */
    private static JSONArray page(JSONArray list, String cpage) throws JSONException {
        int n = cpage == null || cpage.isEmpty() ? 1 : Integer.parseInt(cpage);
        JSONArray out = new JSONArray();
        for (int i = (n - 1) * PAGE_SIZE; i < Math.min(list.length(), n * PAGE_SIZE); i++) {
            out.put(list.get(i));
        }
        return out;
    }

    private JSONObject read(String name) throws IOException, JSONException {
        String text = new String(Files.readAllBytes(new File(data, name).toPath()), StandardCharsets.UTF_8);
        return new JSONObject(text.replace("${base}", base));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Starts the server: args [port] (default 8080), data folder from -Dstub.data. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer s = new StubServer(new File(System.getProperty("stub.data", "stubs/server/data")), port).start();
        System.out.println("stub server on " + s.base());
    }
}
