// Stand-in for the app's server: a local HTTP server answering v1/* with the {errorCode, msg, data} envelope.
package com.dalralio.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * State lives in memory as the parsed seed (one JSONObject of tables); every write changes it. Endpoints are
 * registered by the *Routes classes, one small method each. Params come from the query string and from a
 * form, multipart or JSON body alike; the token is the param (or header) "token". "{base}" in an answer (seeded
 * links) becomes this server's address.
 */
public class BackendServer {
    public static final String DEFAULT_SEED = "stubs/backend/seed.json";

    /** One endpoint: returns the envelope's data (or throws ApiError). */
    public interface Handler { Object handle(Req r); }

    /** An answer with errorCode != 0. */
    public static class ApiError extends RuntimeException {
        public final int code;
        public ApiError(int code, String msg) { super(msg); this.code = code; }
    }

    /** An answer sent as is (a web page, a file) instead of the envelope. */
    public static class Raw {
        final String type;
        final byte[] body;
        public Raw(String type, byte[] body) { this.type = type; this.body = body; }
    }

    /** One request: merged params, uploaded files, and the msg the envelope will carry. */
    public class Req {
        public final String path, method;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public final Map<String, String> fileNames = new LinkedHashMap<>();
        public String msg = "success";
        /** Set by a list answered as a bare array: the envelope then carries the count beside data. */
        public Integer count;
        String headerToken;

        Req(String path, String method) { this.path = path; this.method = method; }

        public String str(String k) { String v = params.get(k); return v == null ? "" : v.trim(); }
        public String need(String k) {
            String v = str(k);
            if (v.isEmpty()) throw new ApiError(10001, "缺少参数: " + k);
            return v;
        }
        public int num(String k, int def) {
            try { return str(k).isEmpty() ? def : (int) Double.parseDouble(str(k)); } catch (NumberFormatException e) { return def; }
        }
        public double dbl(String k, double def) {
            try { return str(k).isEmpty() ? def : Double.parseDouble(str(k)); } catch (NumberFormatException e) { return def; }
        }
        public String token() { return !str("token").isEmpty() ? str("token") : headerToken == null ? "" : headerToken; }
        /** The signed-in user, or errorCode 10002. */
        public JSONObject user() {
            JSONObject u = userByToken(token());
            if (u == null) throw new ApiError(10002, "登录已失效,请重新登录");
            return u;
        }
        /** {count, data[]} page of the list by page (from 1) and size. */
        public JSONObject page(List<?> all) {
            int size = Math.max(1, num("size", 10)), from = (Math.max(1, num("page", 1)) - 1) * size;
            JSONObject o = new JSONObject(true);
            o.put("count", all.size());
            o.put("data", new JSONArray(new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())))));
            return o;
        }
    }

    final Map<String, Handler> routes = new HashMap<>();
    /** Sent text messages, oldest first: {mobile, code, send_type, used}. */
    final List<JSONObject> outbox = new ArrayList<>();
    final Map<String, Integer> tokens = new HashMap<>();
    private final Path seed;
    private JSONObject state;
    private HttpServer http;

    public BackendServer(Path seed) {
        this.seed = seed;
        reset();
        HomeRoutes.register(this);
        SignRoutes.register(this);
        MemberRoutes.register(this);
        PurchaseRoutes.register(this, CartRoutes.register(this));
        SearchRoutes.register(this);
        RedRoutes.register(this);
        WebRoutes.register(this);
        BusinessRoutes.register(this);
        GoodsRoutes.register(this);
        ShopRoutes.register(this);
        WalletRoutes.register(this);
        ServiceRoutes.register(this);
        MerchantRoutes.register(this);
        OrderRoutes.register(this);
    }

    /** Seed from -Dbackend.seed or stubs/backend/seed.json (relative to the working directory). */
    public BackendServer() { this(Paths.get(System.getProperty("backend.seed", DEFAULT_SEED))); }

    public static BackendServer start() { return start(0); }

    public static BackendServer start(int port) { return new BackendServer().listen(port); }

    public synchronized BackendServer listen(int port) {
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on 127.0.0.1:" + port, e);
        }
        http.createContext("/", this::exchange);
        http.start();
        return this;
    }

    public void stop() { if (http != null) http.stop(0); http = null; }

    public int port() { return http.getAddress().getPort(); }

    /** Base URL with a trailing slash, e.g. http://127.0.0.1:39211/ (endpoints are relative "v1/..."). */
    public String url() { return "http://127.0.0.1:" + port() + "/"; }

    /** Back to the seed: state reloaded, outbox and tokens emptied. */
    public synchronized void reset() {
        try {
            state = JSON.parseObject(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8), Feature.OrderedField);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed " + seed.toAbsolutePath(), e);
        }
        outbox.clear();
        tokens.clear();
    }

    public void route(String path, Handler h) { routes.put(path, h); }

    // ---- state accessors (live objects; tests read them, handlers change them) ----

    public synchronized JSONObject state() { return state; }

    /** A table of the seed, e.g. "users", "goods", "orders" (created empty if absent). */
    public synchronized JSONArray table(String name) {
        JSONArray t = state.getJSONArray(name);
        if (t == null) state.put(name, t = new JSONArray());
        return t;
    }

    public synchronized JSONObject find(String table, String key, Object value) {
        for (Object o : table(table)) {
            JSONObject row = (JSONObject) o;
            if (row.get(key) != null && String.valueOf(row.get(key)).equals(String.valueOf(value))) return row;
        }
        return null;
    }

    public synchronized List<JSONObject> where(String table, String key, Object value) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : table(table)) {
            JSONObject row = (JSONObject) o;
            if (value == null || String.valueOf(value).equals(String.valueOf(row.get(key)))) out.add(row);
        }
        return out;
    }

    public synchronized int nextId(String table) {
        int max = 0;
        for (Object o : table(table)) max = Math.max(max, ((JSONObject) o).getIntValue("id"));
        return max + 1;
    }

    public JSONObject user(String mobile) { return find("users", "mobile", mobile); }

    public synchronized JSONObject userByToken(String token) {
        Integer uid = token == null ? null : tokens.get(token);
        return uid == null ? null : find("users", "id", uid);
    }

    /** A fresh token for the user (what a sign-in hands out). */
    public synchronized String issueToken(JSONObject user) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, user.getIntValue("id"));
        return t;
    }

    /** Signs the user in directly, for tests that start signed in. */
    public String tokenFor(String mobile) { return issueToken(user(mobile)); }

    public synchronized void dropTokens(JSONObject user) { tokens.values().removeIf(id -> id == user.getIntValue("id")); }

    /** The last code "sent" to the phone, or null. */
    public synchronized String lastCode(String mobile) {
        for (int i = outbox.size() - 1; i >= 0; i--) if (outbox.get(i).getString("mobile").equals(mobile)) return outbox.get(i).getString("code");
        return null;
    }

    public synchronized List<JSONObject> outbox() { return new ArrayList<>(outbox); }

    /** Keys of a user record never sent to the app. */
    static final Set<String> PRIVATE = Set.of("password", "pay_password", "wechat_openid", "collect_goods", "collect_stores", "store_id");

    /** The user as the app reads it (no secrets; favourite counts). */
    public JSONObject publicUser(JSONObject u) {
        JSONObject o = new JSONObject(true);
        u.forEach((k, v) -> { if (!PRIVATE.contains(k)) o.put(k, v); });
        o.put("collect_goods_count", String.valueOf(u.getJSONArray("collect_goods") == null ? 0 : u.getJSONArray("collect_goods").size()));
        o.put("collect_store_count", String.valueOf(u.getJSONArray("collect_stores") == null ? 0 : u.getJSONArray("collect_stores").size()));
        return o;
    }

    // ---- HTTP ----

    private void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        Req r = new Req(path, ex.getRequestMethod());
        parseForm(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.contains("multipart/form-data")) parseMultipart(body, type.replaceFirst(".*boundary=\"?([^\";]+).*", "$1"), r);
        else if (type.contains("json") && body.length > 0) JSON.parseObject(new String(body, StandardCharsets.UTF_8)).forEach((k, v) -> r.params.put(k, v instanceof String ? (String) v : JSON.toJSONString(v)));
        else parseForm(new String(body, StandardCharsets.UTF_8), r.params);
        r.headerToken = ex.getRequestHeaders().getFirst("token");
        Handler h = routes.get(path);
        int status = 200;
        Object out;
        if (h == null) {
            status = 404;
            out = envelope(404, "no such endpoint: " + path, null);
        } else {
            synchronized (this) {
                try {
                    Object data = h.handle(r);
                    out = data instanceof Raw ? data : data instanceof byte[] ? new Raw("image/png", (byte[]) data) : envelope(0, r.msg, data);
                    if (r.count != null && out instanceof JSONObject) ((JSONObject) out).put("count", r.count);
                } catch (ApiError e) {
                    out = envelope(e.code, e.getMessage(), null);
                } catch (RuntimeException e) {
                    status = 500;
                    out = envelope(500, String.valueOf(e), null);
                }
            }
        }
        if (out instanceof Raw) {
            ex.getResponseHeaders().set("Content-Type", ((Raw) out).type);
            ex.sendResponseHeaders(200, ((Raw) out).body.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(((Raw) out).body); }
            return;
        }
        byte[] bytes = (out instanceof String ? (String) out : JSON.toJSONString(out, SerializerFeature.WriteMapNullValue,
                SerializerFeature.DisableCircularReferenceDetect)).replace("{base}", url()).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    private static JSONObject envelope(int code, String msg, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("errorCode", code);
        o.put("msg", msg);
        o.put("data", data);
        return o;
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (pair.isEmpty()) continue;
            into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** Text parts become params, file parts go to files/fileNames (bytes kept as sent). */
    private static void parseMultipart(byte[] body, String boundary, Req r) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split), value = part.substring(split + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            String name = head.replaceFirst("(?s).*?[; ]name=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=\"")) {
                r.files.put(name, value.getBytes(StandardCharsets.ISO_8859_1));
                r.fileNames.put(name, head.replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1"));
            } else {
                r.params.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    /** Runs it by itself: [port] [seed.json]. */
    public static void main(String[] args) throws Exception {
        BackendServer s = new BackendServer(Paths.get(args.length > 1 ? args[1] : System.getProperty("backend.seed", DEFAULT_SEED)));
        s.listen(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in backend at " + s.url());
        Thread.currentThread().join();
    }
}
