/*
 * Stand-in for the app's own backend (not the real server): a small in-process HTTP server that the
 * JVM proxy setting (http.proxyHost/http.proxyPort) puts behind every fixed host name the app calls.
 * It answers the RPC "MobileApi" calls (form field "param" = {FuncName, InField, InTable}) and the
 * REST "/api/..." calls, keeps what the app saves in a Store and answers reads from it.
 * Each part registers its calls in its own class, listed in Parts.register.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class Backend {

    /** One RPC FuncName. */
    public interface Rpc {
        Reply handle(RpcCall call) throws Exception;
    }

    /**
     * One REST route; returns the whole JSON body (see {@link #ok} and {@link #fail}), a String for HTML/text, the
     * bytes of a picture, or null for "not found".
     */
    public interface Rest {
        Object handle(RestCall call) throws Exception;
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final Store store = new Store();
    private final Map<String, Rpc> rpcs = new ConcurrentHashMap<>();
    private final Map<String, Rest> routes = new ConcurrentHashMap<>();
    private final List<String> prefixes = new ArrayList<>();
    /** Every request seen, as "METHOD host path [FuncName]", for tests. */
    public final List<String> log = java.util.Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;

    private Backend() {
        Parts.register(this);
    }

    /** Starts on a free port of 127.0.0.1 and points the JVM's HTTP proxy setting at it. */
    public static Backend start() throws IOException {
        return start(0);
    }

    public static Backend start(int port) throws IOException {
        Backend b = new Backend();
        b.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        b.server.createContext("/", b::serve);
        b.server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        b.server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(b.port()));
        System.setProperty("http.nonProxyHosts", "");
        return b;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    // ---- registration -------------------------------------------------------------------------

    public void rpc(String funcName, Rpc handler) {
        rpcs.put(funcName, handler);
    }

    /** method "GET"/"POST"/..., path such as "/api/auth/token"; a path ending in "*" matches by prefix. */
    public void rest(String method, String path, Rest handler) {
        routes.put(method + " " + path, handler);
        if (path.endsWith("*")) {
            synchronized (prefixes) {
                prefixes.add(method + " " + path.substring(0, path.length() - 1));
            }
        }
    }

    // ---- REST body helpers --------------------------------------------------------------------

    public static Map<String, Object> ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 10000);
        m.put("message", "success");
        m.put("data", data);
        return m;
    }

    public static Map<String, Object> fail(int code, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("data", null);
        return m;
    }

    // ---- dispatch -----------------------------------------------------------------------------

    private void serve(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host");
            String path = uri.getRawPath();
            byte[] body = readAll(ex.getRequestBody());
            String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Form form = Form.parse(contentType, body, uri.getRawQuery());
            if (path.endsWith("/MobileApi") || path.endsWith("/MobileApi/")) {
                answerRpc(ex, host, form);
                return;
            }
            String method = ex.getRequestMethod();
            Rest route = routes.get(method + " " + path);
            if (route == null) {
                synchronized (prefixes) {
                    for (String p : prefixes) {
                        if ((method + " " + path).startsWith(p)) {
                            route = routes.get(p + "*");
                            break;
                        }
                    }
                }
            }
            log.add(method + " " + host + " " + path);
            if (route == null) {
                send(ex, 404, "text/plain", "no route " + method + " " + path);
                return;
            }
            RestCall call = new RestCall(this, method, host, path, form, body, contentType,
                    ex.getRequestHeaders().getFirst("Authorization"));
            Object out = route.handle(call);
            if (out instanceof byte[]) {
                send(ex, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", (byte[]) out);
            } else if (out == null) {
                send(ex, 404, "text/plain", "nothing at " + path);
            } else if (out instanceof String) {
                String s = (String) out;
                send(ex, 200, s.startsWith("<") ? "text/html; charset=utf-8" : "text/plain; charset=utf-8", s);
            } else {
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out));
            }
        } catch (Throwable t) {
            t.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(t));
        }
    }

    private void answerRpc(HttpExchange ex, String host, Form form) throws Exception {
        String param = form.fields.get("param");
        JsonObject json = param == null ? new JsonObject() : new JsonParser().parse(param).getAsJsonObject();
        String funcName = json.has("FuncName") ? json.get("FuncName").getAsString() : "";
        log.add("POST " + host + " MobileApi " + funcName);
        Rpc rpc = rpcs.get(funcName);
        Reply reply;
        if (rpc == null) {
            reply = Reply.fail("unknown FuncName " + funcName);
        } else {
            reply = rpc.handle(new RpcCall(this, funcName, json, form, ex.getRequestHeaders().getFirst("Cookie")));
        }
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply.envelope()));
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        send(ex, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    static JsonElement parseJson(String s) {
        return new JsonParser().parse(s);
    }
}
