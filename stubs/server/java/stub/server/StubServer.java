// Part of the stand-in backend for the app's HTTP API (UserApi, BusinessApi, the WeChat OAuth path):
// a small working replacement on loopback. This file: the HTTP server, request parsing, routing and replies.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StubServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** One API call: turns a request into a reply object (serialized as JSON) or a Raw reply. */
    interface Route {
        Object handle(Req q);
    }

    /** A parsed request: path, verb, query/form fields (repeated keys kept), body and uploaded file. */
    static final class Req {
        String path;
        String base;
        final Map<String, List<String>> params = new HashMap<>();
        String body = "";
        byte[] file;

        String get(String k) {
            List<String> v = params.get(k);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        String get(String k, String def) {
            String v = get(k);
            return v == null ? def : v;
        }

        List<String> all(String k) {
            List<String> v = params.get(k);
            return v == null ? new ArrayList<String>() : v;
        }
    }

    /** A reply sent as is. */
    static final class Raw {
        final String type;
        final byte[] bytes;

        Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** Thrown by the handlers to answer with an error envelope. */
    static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static Map<String, Object> env(String code, String msg, Object result) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("result", result);
        return m;
    }

    static Map<String, Object> ok(Object result) {
        return env("200", "成功", result);
    }

    static Map<String, Object> ok(String msg, Object result) {
        return env("200", msg, result);
    }

    static Fail fail(String msg) {
        return new Fail("400", msg);
    }

    final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private HttpServer http;

    private StubServer() {
        store = new Store();
        AccountApi.register(this);
        ParkingApi.register(this);
        WalletApi.register(this);
        CarLockApi.register(this);
    }

    void route(String path, Route r) {
        routes.put(path, r);
    }

    /** Changes one operator setting of baseSetting/queryBaseSetting.do, e.g. ("parkLock", 0) for pay-first bookings. */
    public void baseSetting(String name, int value) {
        synchronized (store) {
            store.seed.baseSetting.addProperty(name, value);
        }
    }

    /** Moves the server's clock forward (parking times, charges, coupon and pass validity). */
    public void advanceClock(long millis) {
        synchronized (store) {
            store.clockOffset += millis;
        }
    }

    /** Test hook: money into a wallet (recharges go through Alipay/WeChat, whose stand-ins answer unpaid). */
    public void credit(String phone, double money) {
        synchronized (store) {
            Store.Account a = store.byPhone(phone);
            a.balance = Store.r2(a.balance + money);
        }
    }

    public static StubServer start(int port) {
        StubServer s = new StubServer();
        try {
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        s.http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                s.serve(ex);
            }
        });
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The SMS code last issued for this phone and type ("1" register, "2" login/reset, "3" WeChat bind), or null. */
    public String lastCode(String phone, String type) {
        synchronized (store) {
            return store.codes.get(phone + "|" + type);
        }
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8087);
        System.out.println("stub server on http://127.0.0.1:" + s.port() + "/");
    }

    private void serve(HttpExchange ex) throws IOException {
        Object reply;
        int status = 200;
        try {
            Req q = parse(ex);
            Route r = routes.get(q.path);
            synchronized (store) {
                if (r != null) {
                    reply = r.handle(q);
                } else if (store.uploads.containsKey(q.path)) {
                    reply = new Raw("image/jpeg", store.uploads.get(q.path));
                } else {
                    status = 404;
                    reply = env("404", "no such path: " + q.path, null);
                }
            }
        } catch (Fail f) {
            reply = env(f.code, f.getMessage(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            reply = env("500", String.valueOf(e), null);
        }
        Raw raw = reply instanceof Raw ? (Raw) reply
                : new Raw("application/json;charset=UTF-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.sendResponseHeaders(status, raw.bytes.length == 0 ? -1 : raw.bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(raw.bytes);
        out.close();
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req q = new Req();
        String p = ex.getRequestURI().getRawPath();
        q.path = decode(p.startsWith("/") ? p.substring(1) : p);
        q.base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
        addFields(q, ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        if (type.startsWith("multipart/")) {
            readMultipart(q, type, body);
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            addFields(q, new String(body, StandardCharsets.UTF_8));
        } else {
            q.body = new String(body, StandardCharsets.UTF_8);
        }
        return q;
    }

    private static void addFields(Req q, String raw) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = decode(i < 0 ? pair : pair.substring(0, i));
            String v = i < 0 ? "" : decode(pair.substring(i + 1));
            List<String> l = q.params.get(k);
            if (l == null) {
                q.params.put(k, l = new ArrayList<>());
            }
            l.add(v);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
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

    /** Multipart bodies, nested ones too (the app sends its picture inside a multipart/mixed part). */
    private static void readMultipart(Req q, String type, byte[] body) {
        int b = type.indexOf("boundary=");
        if (b < 0) {
            q.file = body;
            return;
        }
        String boundary = type.substring(b + 9).split(";")[0].replace("\"", "").trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            byte[] part = Arrays.copyOfRange(body, start + 2, next - 2);
            int h = indexOf(part, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
            String headers = new String(part, 0, Math.max(h, 0), StandardCharsets.UTF_8);
            byte[] content = h < 0 ? new byte[0] : Arrays.copyOfRange(part, h + 4, part.length);
            String partType = "";
            String name = null;
            boolean isFile = false;
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-type:")) {
                    partType = line.substring(13).trim();
                } else if (lower.startsWith("content-disposition:")) {
                    isFile = lower.contains("filename=");
                    int n = line.indexOf("name=\"");
                    name = n < 0 ? null : line.substring(n + 6, line.indexOf('"', n + 6));
                }
            }
            if (partType.startsWith("multipart/") && partType.contains("boundary=")) {
                readMultipart(q, partType, content);
            } else if (isFile || name == null) {
                q.file = content;
            } else {
                List<String> l = q.params.get(name);
                if (l == null) {
                    q.params.put(name, l = new ArrayList<>());
                }
                l.add(new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] p, int from) {
        outer:
        for (int i = from; i <= a.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) {
                if (a[i + j] != p[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
