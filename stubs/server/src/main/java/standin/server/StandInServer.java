/*
 * Stand-in for the app's servers (api.example, api.news.example, api.qa-forum.example, ...):
 * one small HTTP/HTTPS server, host-agnostic, routing on method + path over one in-memory Store.
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Every host is served by one handler, handle. It builds a Req, which normalises the path and
 * merges parameters from the query and then the body. It looks up a route under "METHOD path",
 * lets HEAD fall back to the GET route, and then tries Papers.file. If none matches, it answers
 * 405 when the path is registered under another method, else 404. Each route runs while the
 * handler holds the store's lock, right after settle() applies newly paid orders, so routes never
 * run at the same time. Results other than Raw go into a code/msg/meta/data envelope, and errors
 * use the same envelope with their status. In JSON and HTML bodies, "{base}" is replaced with the
 * request's scheme and Host.
 */
public final class StandInServer {

    /** A route: returns the envelope's data, or a {@link Raw} body. */
    interface Route { Object run(Req r) throws Exception; }

    /** An error answered with an HTTP status and a reason. */
    static final class ApiError extends RuntimeException {
        final int status;
        ApiError(int status, String msg) { super(msg); this.status = status; }
    }

    /** A non-JSON answer. */
    static final class Raw {
        final int status; final String type; final byte[] body;
        Raw(int status, String type, byte[] body) { this.status = status; this.type = type; this.body = body; }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final Map<String, Route> ROUTES = new HashMap<>();
    private static Store store;
    private static HttpServer http;
    private static HttpsServer https;
    private static ExecutorService pool;

    static void on(String method, String path, Route r) { ROUTES.put(method + " " + path, r); }

    static {
        Accounts.register();
        Content.register();
        Papers.register();
    }

    /** The single in-memory store (made on first use). */
    public static synchronized Store store() {
        if (store == null) store = Store.load();
        return store;
    }

    /** Starts the server once: http on 127.0.0.1:80 (-Dstandin.host), https on :443 when -Dstandin.keystore is set. */
    public static synchronized void start() {
        if (http != null) return;
        store();
        try {
            pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "standin-server"); t.setDaemon(true); return t; });
            int hp = Integer.getInteger("standin.http.port", 80), sp = Integer.getInteger("standin.https.port", 443);
            String host = System.getProperty("standin.host", "127.0.0.1");
            http = HttpServer.create(new InetSocketAddress(host, hp), 64);
            http.createContext("/", StandInServer::handle);
            http.setExecutor(pool);
            http.start();
            String ks = System.getProperty("standin.keystore");
            if (ks != null && !ks.isEmpty()) {
                KeyStore k = KeyStore.getInstance("PKCS12");
                try (InputStream in = new FileInputStream(ks)) { k.load(in, "changeit".toCharArray()); }
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(k, "changeit".toCharArray());
                SSLContext ssl = SSLContext.getInstance("TLS");
                ssl.init(kmf.getKeyManagers(), null, null);
                https = HttpsServer.create(new InetSocketAddress(host, sp), 64);
                https.setHttpsConfigurator(new HttpsConfigurator(ssl));
                https.createContext("/", StandInServer::handle);
                https.setExecutor(pool);
                https.start();
            }
            System.out.println("[stand-in server] listening on http " + host + ":" + hp + (https != null ? ", https " + host + ":" + sp : " (no https: -Dstandin.keystore not set)"));
        } catch (Exception e) {
            stop();
            throw new IllegalStateException("stand-in server: cannot start", e);
        }
    }

    /** Stops listening (the store is kept). */
    public static synchronized void stop() {
        if (http != null) http.stop(0);
        if (https != null) https.stop(0);
        if (pool != null) pool.shutdownNow();
        http = null;
        https = null;
        pool = null;
    }

    public static void main(String[] args) throws Exception {
        start();
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- dispatch
    static void handle(HttpExchange ex) {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        String base = "http://api.example";
        try {
            Req r = new Req(ex);
            base = r.base;
            Route h = ROUTES.get(r.method + " " + r.path);
            if (h == null && r.method.equals("HEAD")) h = ROUTES.get("GET " + r.path);
            if (h == null) h = Papers.file(r);
            if (h == null) {
                for (String k : ROUTES.keySet()) if (k.endsWith(" " + r.path)) throw new ApiError(405, "不支持的请求方式");
                throw new ApiError(404, "接口不存在");
            }
            Object out;
            Store s = store();
            synchronized (s) {
                s.settle();
                out = h.run(r);
            }
            if (out instanceof Raw) {
                Raw raw = (Raw) out;
                status = raw.status;
                type = raw.type;
                body = raw.body;
            } else {
                Map<String, Object> env = new LinkedHashMap<>();
                env.put("code", 200);
                env.put("msg", "ok");
                env.put("meta", J.o("code", "200", "message", "ok"));
                env.put("data", out);
                body = GSON.toJson(env).getBytes(StandardCharsets.UTF_8);
            }
        } catch (ApiError e) {
            status = e.status;
            body = error(e.status, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = error(500, "服务器错误：" + e);
        }
        try {
            if (type.startsWith("application/json") || type.startsWith("text/html")) {
                body = new String(body, StandardCharsets.UTF_8).replace("{base}", base).getBytes(StandardCharsets.UTF_8);
            }
            ex.getResponseHeaders().set("Content-Type", type);
            boolean head = ex.getRequestMethod().equals("HEAD");
            ex.sendResponseHeaders(status, head ? -1 : body.length == 0 ? -1 : body.length);
            if (!head && body.length > 0) try (OutputStream os = ex.getResponseBody()) { os.write(body); }
            if (Boolean.getBoolean("standin.verbose")) System.out.println("[stand-in server] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
        } catch (Exception ignored) {
        } finally {
            ex.close();
        }
    }

    static byte[] error(int status, String msg) {
        Map<String, Object> env = new LinkedHashMap<>();
        env.put("code", status);
        env.put("msg", msg);
        env.put("reason", msg);
        env.put("message", msg);
        env.put("meta", J.o("code", String.valueOf(status), "message", msg));
        env.put("data", null);
        return GSON.toJson(env).getBytes(StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- request
    /** One request: method, path, parameters from query and body (form, multipart or JSON), token. */
    static final class Req {
        final String method, path, base, remote;
        final Map<String, String> p = new LinkedHashMap<>();
        final Headers headers;
        final Store s = store();
        String token;

        Req(HttpExchange ex) throws Exception {
            method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            String rp = ex.getRequestURI().getRawPath();
            rp = rp.replaceAll("/{2,}", "/");
            if (rp.length() > 1 && rp.endsWith("/")) rp = rp.substring(0, rp.length() - 1);
            path = URLDecoder.decode(rp.replace("+", "%2B"), "UTF-8");
            headers = ex.getRequestHeaders();
            remote = ex.getRemoteAddress().getAddress().getHostAddress();
            String host = headers.getFirst("Host");
            base = (ex instanceof com.sun.net.httpserver.HttpsExchange ? "https://" : "http://") + (host == null ? "api.example" : host);
            form(ex.getRequestURI().getRawQuery());
            byte[] b = readAll(ex.getRequestBody());
            String ct = headers.getFirst("Content-Type");
            ct = ct == null ? "" : ct.toLowerCase(Locale.ROOT);
            if (b.length > 0) {
                if (ct.startsWith("multipart/")) multipart(b, headers.getFirst("Content-Type"));
                else if (ct.contains("json") || (b[0] == '{' && !ct.contains("urlencoded"))) json(new String(b, StandardCharsets.UTF_8));
                else form(new String(b, StandardCharsets.UTF_8));
            }
            String auth = headers.getFirst("Authorization");
            if (auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7)) token = clean(auth.substring(7).trim());
            if (token == null) token = opt("token");
        }

        private static byte[] readAll(InputStream in) throws Exception {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
            return bo.toByteArray();
        }

        private void form(String q) throws Exception {
            if (q == null || q.isEmpty()) return;
            for (String kv : q.split("&")) {
                if (kv.isEmpty()) continue;
                int i = kv.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
                p.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }

        private void json(String text) {
            JsonElement e = new JsonParser().parse(text);
            if (!e.isJsonObject()) return;
            for (Map.Entry<String, JsonElement> en : ((JsonObject) e).entrySet()) {
                JsonElement v = en.getValue();
                p.put(en.getKey(), v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        }

        private void multipart(byte[] b, String ct) {
            int bi = ct.indexOf("boundary=");
            if (bi < 0) return;
            String boundary = ct.substring(bi + 9).replace("\"", "").split(";")[0].trim();
            String all = new String(b, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int he = part.indexOf("\r\n\r\n");
                if (he < 0) continue;
                String head = part.substring(0, he);
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                if (!m.find() || head.contains("filename=")) continue;
                String v = part.substring(he + 4);
                if (v.endsWith("\r\n")) v = v.substring(0, v.length() - 2);
                p.put(m.group(1), new String(v.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }

        private static String clean(String v) { return v == null || v.trim().isEmpty() || v.equals("null") ? null : v.trim(); }

        /** A parameter, or null when absent, empty or "null". */
        String opt(String k) { return clean(p.get(k)); }

        String need(String k) {
            String v = opt(k);
            if (v == null) throw new ApiError(400, "缺少参数：" + k);
            return v;
        }

        int num(String k, int def) {
            String v = opt(k);
            if (v == null) return def;
            try { return (int) Math.round(Double.parseDouble(v)); } catch (NumberFormatException e) { throw new ApiError(400, "参数格式错误：" + k); }
        }

        /** The caller when a valid token came with the request, else null. */
        Store.User viewer() {
            Store.Session ss = token == null ? null : s.sessions.get(token);
            return ss == null || ss.expires < Store.now() ? null : s.user(ss.user);
        }

        /** The caller; 401 when the token is missing, unknown or expired. */
        Store.User user() {
            Store.User u = viewer();
            if (u == null) throw new ApiError(401, token == null ? "请先登录" : "登录已过期，请重新登录");
            return u;
        }

        String viewerId() { Store.User u = viewer(); return u == null ? null : u.uuid; }

        /** One page of a list: page (1-based) and limit from the request; [] past the end. */
        <T> List<T> page(List<T> all) {
            int limit = Math.max(1, Math.min(100, num("limit", 15))), page = Math.max(1, num("page", 1));
            int from = (page - 1) * limit;
            return from >= all.size() ? new ArrayList<T>() : new ArrayList<T>(all.subList(from, Math.min(all.size(), from + limit)));
        }
    }

    /** Small JSON builders. */
    static final class J {
        static Map<String, Object> o(Object... kv) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
            return m;
        }
    }

    static ApiError bad(String msg) { return new ApiError(400, msg); }

    static ApiError notFound(String msg) { return new ApiError(404, msg); }
}
