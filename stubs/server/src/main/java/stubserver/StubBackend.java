// Stand-in of the app's backend server: the HTTP listener on 127.0.0.1, routing, envelope and the test-side API.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * One server answers the API (base URL + "/apiv55/..."), the share host paths ("/share/...",
 * "/coupons/...") and the plain-http image hosts ("/img/...", "/files/..."). Requests that reach
 * it through a JVM proxy arrive in absolute form and are routed by their path.
 */
public final class StubBackend {

    private final Store store;
    private final Map<String, Api.Handler> routes = new HashMap<>();
    private HttpServer server;
    private ExecutorService pool;

    private StubBackend(Store store) {
        this.store = store;
        new AccountApi(store).register(routes);
        new ShopApi(store).register(routes);
        new OrderApi(store).register(routes);
        new MediaApi(store).register(routes);
    }

    /** Binds 127.0.0.1 on a free port and loads the seed data from the class path. */
    public static StubBackend start() {
        InputStream in = StubBackend.class.getResourceAsStream("/stubserver/seed.json");
        if (in == null) throw new IllegalStateException("stubserver/seed.json is not on the class path");
        JsonObject seed;
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(r).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        StubBackend b = new StubBackend(new Store(seed));
        try {
            b.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 50);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        b.pool = Executors.newCachedThreadPool(run -> {
            Thread t = new Thread(run, "stub-backend");
            t.setDaemon(true);
            return t;
        });
        b.server.setExecutor(b.pool);
        b.server.createContext("/", b::serve);
        b.server.start();
        return b;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    // ---- test-side access ----

    /** Marks an order paid (the app has no payment-confirmation call) and issues what it bought. */
    public void markOrderPaid(String orderId) {
        synchronized (store) {
            JsonObject o = store.byId("orders", Integer.parseInt(orderId));
            if (o == null) throw new IllegalArgumentException("no order " + orderId);
            store.markPaid(o);
        }
    }

    /** Redeems one code as the merchant's scan would: the code is charged off, its order used once no code of it is left. */
    public void redeemCode(String cardNumber) {
        synchronized (store) {
            JsonObject c = store.first("codes", x -> cardNumber.equals(Store.s(x, "card_number")));
            if (c == null) throw new IllegalArgumentException("no code " + cardNumber);
            c.addProperty("charge_off", 1);
            if (store.first("codes", x -> Store.eq(x, "order_id", Store.i(c, "order_id")) && Store.i(x, "charge_off", 0) == 0) == null) {
                store.byId("orders", Store.i(c, "order_id")).addProperty("use_status", 1);
            }
        }
    }

    /** Sets a config value as the operator would (e.g. "paging", "pageSize", "4"); answers the old value. */
    public String setConfig(String fn, String key, String value) {
        synchronized (store) {
            JsonObject c = store.first("config", o -> fn.equals(Store.s(o, "fn_code")) && key.equals(Store.s(o, "key")));
            if (c == null) c = store.insert("config", Store.obj("fn_code", fn, "key", key));
            String old = Store.s(c, "value");
            c.addProperty("value", value);
            return old;
        }
    }

    /** The last SMS code issued to a phone, or null. */
    public String smsCode(String phone) {
        synchronized (store) {
            return store.sms.get(phone);
        }
    }

    /** The stored user with this phone number (numbers come back as Double), or null. */
    public Map<String, Object> user(String phone) {
        synchronized (store) {
            JsonObject u = store.userByPhone(phone);
            return u == null ? null : toMap(u);
        }
    }

    /**
     * A copy of one stored table, e.g. "users", "orders", "collections", "reviews", "feedback",
     * "logs", "applies", "alarms", "cards", "codes", "videos", "video_comments", "follows",
     * "points", "aftersales", "likes", "uploads".
     */
    public List<Map<String, Object>> table(String name) {
        synchronized (store) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonObject o : store.rows(name)) out.add(toMap(o));
            return out;
        }
    }

    private static Map<String, Object> toMap(JsonObject o) {
        return new Gson().fromJson(o, new TypeToken<Map<String, Object>>() { }.getType());
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            Req r = Req.parse(ex);
            String path = r.path.replaceAll("/{2,}", "/");
            Api.Handler h = routes.get(path);
            if (h != null) {
                JsonObject body;
                synchronized (store) {
                    try {
                        body = h.handle(r);
                    } catch (Api.Fail f) {
                        body = Api.fail(f.code, f.getMessage());
                    }
                }
                send(ex, 200, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/files/") || path.startsWith("/img/") || r.host.startsWith("images.")) {
                byte[] data;
                synchronized (store) {
                    data = store.files.get(path.substring(1));
                }
                send(ex, 200, data != null ? "application/octet-stream" : "image/png", data != null ? data : png(path));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", ("no such path " + r.path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    /** A 16x16 single-colour PNG whose colour follows the path, so different images differ. */
    static byte[] png(String key) {
        int rgb = key.hashCode() & 0xFFFFFF;
        int w = 16;
        byte[] raw = new byte[w * (1 + w * 3)];
        for (int y = 0, p = 0; y < w; y++) {
            raw[p++] = 0;
            for (int x = 0; x < w; x++) {
                raw[p++] = (byte) (rgb >> 16);
                raw[p++] = (byte) (rgb >> 8);
                raw[p++] = (byte) rgb;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'}, 0, 8);
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) w, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        int n = data.length;
        out.write(new byte[]{(byte) (n >>> 24), (byte) (n >>> 16), (byte) (n >>> 8), (byte) n}, 0, 4);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t, 0, 4);
        out.write(data, 0, n);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c}, 0, 4);
    }

    static JsonElement parseJson(String s) {
        return new JsonParser().parse(s);
    }
}
