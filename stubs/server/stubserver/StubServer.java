// A stand-in of the app's server: the JDK's HTTP server answering the app's API from an in-memory state seeded from data.json.
package stubserver;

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
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class StubServer {
    /** Secret the app signs with (NetWorkUtIl.SECRET); signs are checked and logged, never refused. */
    public static String signSecret = System.getProperty("chaosw.server.secret", "YOUR_SIGN_SECRET");
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static StubServer running;

    /** Everything the server knows: the data set and what the app has done since. */
    public final Db db;
    /** Every sign that did not match, as "path: received != expected". */
    public final List<String> signMismatches = Collections.synchronizedList(new ArrayList<>());
    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    static class Route {
        final boolean needsUser;
        final Handler handler;

        Route(boolean needsUser, Handler handler) {
            this.needsUser = needsUser;
            this.handler = handler;
        }
    }

    /** An answer other than 200: its code and message go into the envelope. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }

        Fail(String message) {
            this(400, message);
        }
    }

    /** Sentinel for an answer whose data is JSON null. */
    static final Object NULL = new Object();

    /** One request: its parameters (form fields, text parts or JSON keys), uploaded files and the caller. */
    public static class Req {
        public final String path;
        public final Map<String, String> p = new LinkedHashMap<>();
        public final Map<String, List<byte[]>> files = new LinkedHashMap<>();
        public Db.User user;

        Req(String path) {
            this.path = path;
        }

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        String need(String k) {
            String v = s(k);
            if (v.isEmpty()) throw new Fail("缺少参数 " + k);
            return v;
        }

        int i(String k, int def) {
            try {
                return (int) Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        double d(String k) {
            try {
                return Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        int page() {
            return Math.max(1, i("page", 1));
        }
    }

    private StubServer(int port) throws IOException {
        db = Db.load(System.getProperty("chaosw.server.data", "stubs/server/data.json"));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::serve);
        AccountApi.register(this);
        CourseApi.register(this);
        OrderApi.register(this);
        LearnApi.register(this);
        BankApi.register(this);
        http.start();
        db.base = baseUrl();
    }

    public static synchronized StubServer start(int port) {
        if (running == null) {
            try {
                running = new StubServer(port);
            } catch (IOException e) {
                throw new IllegalStateException("stand-in server could not start on port " + port, e);
            }
        }
        return running;
    }

    public static StubServer get() {
        return running;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        synchronized (StubServer.class) {
            http.stop(0);
            if (running == this) running = null;
        }
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8900);
        System.out.println("stand-in server at " + s.baseUrl());
    }

    /** An endpoint that needs the learner's token (501 without a known one). */
    void on(String path, Handler h) {
        routes.put(path, new Route(true, h));
    }

    /** An endpoint the app calls without a token (the caller is still known when a token comes). */
    void open(String path, Handler h) {
        routes.put(path, new Route(false, h));
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "").trim();
            if (path.startsWith("files/") || path.startsWith("pay/")) {
                Files.serve(this, ex, path);
                return;
            }
            byte[] body = readAll(ex.getRequestBody());
            String answer;
            try {
                answer = envelope(200, "ok", call(path, ex.getRequestHeaders().getFirst("Content-Type"), body));
            } catch (Fail f) {
                answer = envelope(f.code, f.getMessage(), null);
            } catch (Exception e) {
                e.printStackTrace();
                answer = envelope(500, "服务器错误: " + e, null);
            }
            send(ex, 200, "application/json; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Object call(String path, String type, byte[] body) throws Exception {
        Route route = routes.get(path);
        if (route == null) throw new Fail(404, "没有这个接口: " + path);
        Req r = new Req(path);
        parse(r, type == null ? "" : type, body);
        checkSign(r);
        r.user = db.tokens.get(r.s("token"));
        if (route.needsUser && r.user == null) throw new Fail(501, "请重新登录");
        synchronized (db) {
            return route.handler.handle(r);
        }
    }

    static String envelope(int code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", data == null || data == NULL ? com.google.gson.JsonNull.INSTANCE : GSON.toJsonTree(data));
        return new GsonBuilder().serializeNulls().disableHtmlEscaping().create().toJson(o);
    }

    private void parse(Req r, String type, byte[] body) throws IOException {
        String lower = type.toLowerCase();
        if (lower.startsWith("multipart/")) {
            Multipart.parse(type, body, r);
        } else if (lower.contains("json") || (body.length > 0 && body[0] == '{')) {
            if (body.length == 0) return;
            JsonObject o = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : o.entrySet())
                r.p.put(e.getKey(), text(e.getValue()));
        } else {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                r.p.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    /** A JSON value as the text the app signed: whole numbers without ".0". */
    static String text(JsonElement v) {
        if (v == null || v.isJsonNull()) return "";
        if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber()) {
            double d = v.getAsDouble();
            return d == Math.rint(d) && Math.abs(d) < 1e15 ? String.valueOf((long) d) : String.valueOf(d);
        }
        return v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    /** Checks the sign as NetWorkUtIl computes it; a mismatch is logged, never refused. */
    private void checkSign(Req r) {
        String got = r.p.get("sign");
        if (got == null) return;
        List<String> parts = new ArrayList<>();
        for (Map.Entry<String, String> e : r.p.entrySet())
            if (!e.getKey().equals("sign")) parts.add(e.getKey() + "=" + e.getValue());
        Collections.sort(parts);
        parts.add("key=" + signSecret);
        String want = md5(String.join("&", parts));
        if (!want.equalsIgnoreCase(got)) {
            signMismatches.add(r.path + ": " + got + " != " + want);
            System.err.println("stand-in server: sign differs on " + r.path);
        }
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)))
                sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Small builder for answer objects: m("k", v, "k2", v2...). */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        return map;
    }

    /** One page of a list as PageBean: {page_total, list}. */
    static <T> Map<String, Object> page(List<T> all, int page, int size) {
        int total = Math.max(1, (all.size() + size - 1) / size);
        int from = Math.min(all.size(), (page - 1) * size);
        return m("page_total", total, "list", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
    }

    /** Generated files: a PNG of one colour, lesson videos with byte ranges, the update package, a payment page. */
    static class Files {
        static void serve(StubServer s, HttpExchange ex, String path) throws IOException {
            byte[] up = s.db.uploads.get(path.substring(path.lastIndexOf('/') + 1));
            if (path.startsWith("files/up/") && up != null) {
                send(ex, 200, "image/png", up);
            } else if (path.endsWith(".png")) {
                send(ex, 200, "image/png", png(path.hashCode()));
            } else if (path.endsWith(".mp4")) {
                ranged(ex, video(path), "video/mp4");
            } else if (path.endsWith(".apk")) {
                ranged(ex, apk(s.db.version.version), "application/vnd.android.package-archive");
            } else if (path.endsWith(".html")) {
                send(ex, 200, "text/html; charset=utf-8", ("<html><body><p>" + path.substring(path.lastIndexOf('/') + 1)
                        + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("pay/")) {
                String q = ex.getRequestURI().getQuery();
                send(ex, 200, "text/html; charset=utf-8", ("<html><body><p>微信支付</p><p>" + (q == null ? "" : q)
                        + "</p><p>等待支付</p></body></html>").getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        }

        static void ranged(HttpExchange ex, byte[] all, String type) throws IOException {
            String range = ex.getRequestHeaders().getFirst("Range");
            ex.getResponseHeaders().set("Accept-Ranges", "bytes");
            if (range != null && range.startsWith("bytes=")) {
                String[] se = range.substring(6).split(",")[0].split("-", -1);
                long start = se[0].isEmpty() ? all.length - Long.parseLong(se[1]) : Long.parseLong(se[0]);
                long end = se[0].isEmpty() || se[1].isEmpty() ? all.length - 1 : Math.min(all.length - 1, Long.parseLong(se[1]));
                if (start < 0 || start > end) {
                    ex.getResponseHeaders().set("Content-Range", "bytes */" + all.length);
                    send(ex, 416, type, new byte[0]);
                    return;
                }
                ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + all.length);
                byte[] part = new byte[(int) (end - start + 1)];
                System.arraycopy(all, (int) start, part, 0, part.length);
                send(ex, 206, type, part);
            } else {
                send(ex, 200, type, all);
            }
        }

        /** A few hundred KB of bytes that stand for a lesson's video, the same for the same path. */
        static byte[] video(String path) {
            byte[] b = new byte[300 * 1024 + Math.floorMod(path.hashCode(), 4096)];
            long x = path.hashCode();
            for (int i = 0; i < b.length; i++) {
                x = x * 6364136223846793005L + 1442695040888963407L;
                b[i] = (byte) (x >>> 56);
            }
            byte[] head = {0, 0, 0, 0x18, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'};
            System.arraycopy(head, 0, b, 0, head.length);
            return b;
        }

        static byte[] apk(String version) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("META-INF/version.txt"));
                zip.write(("versionCode=" + version + "\n").getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return out.toByteArray();
        }

        /** A 16x16 PNG of one colour picked from the path. */
        static byte[] png(int seed) {
            try {
                int w = 16;
                ByteArrayOutputStream raw = new ByteArrayOutputStream();
                for (int y = 0; y < w; y++) {
                    raw.write(0);
                    for (int x = 0; x < w; x++) {
                        raw.write(0x40 + ((seed >> 16) & 0x7f));
                        raw.write(0x40 + ((seed >> 8) & 0x7f));
                        raw.write(0x40 + (seed & 0x7f));
                    }
                }
                Deflater d = new Deflater();
                d.setInput(raw.toByteArray());
                d.finish();
                byte[] buf = new byte[4096];
                int n = d.deflate(buf);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
                chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) w, 8, 2, 0, 0, 0});
                chunk(out, "IDAT", java.util.Arrays.copyOf(buf, n));
                chunk(out, "IEND", new byte[0]);
                return out.toByteArray();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
            byte[] t = type.getBytes(StandardCharsets.US_ASCII);
            out.write(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
            out.write(t);
            out.write(data);
            CRC32 crc = new CRC32();
            crc.update(t);
            crc.update(data);
            out.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
        }
    }

    /** multipart/form-data: text parts become parameters, parts with a file name become files. */
    static class Multipart {
        static void parse(String type, byte[] body, Req r) {
            int bi = type.indexOf("boundary=");
            if (bi < 0) return;
            String boundary = type.substring(bi + 9).replace("\"", "").split(";")[0].trim();
            byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, sep, 0);
            while (pos >= 0) {
                int start = pos + sep.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                start += 2; // CRLF
                int next = indexOf(body, sep, start);
                if (next < 0) break;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headEnd < 0 || headEnd > next) break;
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
                String name = attr(head, "name");
                if (name != null) {
                    if (attr(head, "filename") != null)
                        r.files.computeIfAbsent(name, k -> new ArrayList<>()).add(content);
                    else
                        r.p.put(name, new String(content, StandardCharsets.UTF_8));
                }
                pos = next;
            }
        }

        private static String attr(String head, String key) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] a, byte[] b, int from) {
            outer:
            for (int i = from; i <= a.length - b.length; i++) {
                for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
                return i;
            }
            return -1;
        }
    }
}
