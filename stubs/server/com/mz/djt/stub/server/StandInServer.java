package com.mz.djt.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The stand-in for the app's backend: one HTTP server on 127.0.0.1 that the JVM's HTTP proxy
 * setting points at, so every request of the app arrives here with its absolute URL. Requests to
 * "/api/gateway/" (any host) go to {@link Gateway}; the other hosts (news, prices, version check,
 * drug trace codes, GIS map, analytics, web pages) go to {@link Plain}.
 */
public final class StandInServer {
    private static HttpServer server;
    private static Store store;
    private static Gateway gateway;
    private static Plain plain;

    private StandInServer() {
    }

    /**
     * Starts the server on a free port of 127.0.0.1 (once; later calls return the same port) and
     * points the JVM's HTTP proxy at it.
     */
    public static synchronized int start() {
        if (server == null) {
            try {
                store = new Store(Store.parse(Store.readData("seed.json")).getAsJsonObject());
                gateway = new Gateway(store, Store.readData("routes.txt"));
                plain = new Plain(store);
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                server.createContext("/", StandInServer::handle);
                server.start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        int port = server.getAddress().getPort();
        // https goes here too: the server refuses CONNECT, so such requests fail at once and none
        // leaves the machine.
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", String.valueOf(port));
        }
        return port;
    }

    /**
     * Stops the server and forgets its data; the proxy properties are cleared. The server's
     * dispatcher thread is not a daemon, so a program that started it ends after calling this.
     */
    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
        store = null;
        for (String scheme : new String[]{"http", "https"}) {
            System.clearProperty(scheme + ".proxyHost");
            System.clearProperty(scheme + ".proxyPort");
        }
    }

    public static synchronized int port() {
        return server == null ? -1 : server.getAddress().getPort();
    }

    private static final Map<String, Integer> calls = new java.util.concurrent.ConcurrentHashMap<>();

    /** How many times the gateway was asked for {@code pampasCall}. */
    public static int callCount(String pampasCall) {
        return calls.getOrDefault(pampasCall, 0);
    }

    private static final java.util.concurrent.atomic.AtomicInteger answering = new java.util.concurrent.atomic.AtomicInteger();
    private static volatile long lastAnswered;

    /** Whether no request is being answered and none was for the last {@code millis} ms. */
    public static boolean quietFor(long millis) {
        return answering.get() == 0 && System.currentTimeMillis() - lastAnswered >= millis;
    }

    /** Whether the session is still signed in. */
    public static synchronized boolean sessionOpen(String sid) {
        return gateway != null && gateway.sessions.containsKey(sid);
    }

    /** The records the server keeps (null when it is not running). */
    public static synchronized Store store() {
        return store;
    }

    private static void handle(HttpExchange ex) throws IOException {
        answering.incrementAndGet();
        try {
            answer(ex);
        } finally {
            lastAnswered = System.currentTimeMillis();
            answering.decrementAndGet();
        }
    }

    private static void answer(HttpExchange ex) throws IOException {
        byte[] out;
        String type = "application/json;charset=UTF-8";
        int code = 200;
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost();
            if (host == null) {
                host = ex.getRequestHeaders().getFirst("Host");
                if (host != null && host.contains(":")) host = host.substring(0, host.indexOf(':'));
            }
            String path = uri.getRawPath() == null ? "/" : uri.getRawPath();
            byte[] raw = readAll(ex.getRequestBody());
            String ctype = ex.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> params = new LinkedHashMap<>();
            decodeForm(uri.getRawQuery(), params);
            String text = new String(raw, StandardCharsets.UTF_8);
            if (ctype != null && ctype.contains("x-www-form-urlencoded")) decodeForm(text, params);
            if (path.startsWith("/api/gateway")) {
                calls.merge(String.valueOf(params.get("pampasCall")), 1, Integer::sum);
                out = gateway.call(params).toString().getBytes(StandardCharsets.UTF_8);
            } else {
                Plain.Reply r = plain.handle(ex.getRequestMethod(), host == null ? "" : host, path, params, text);
                out = Plain.bytes(r);
                type = r.type;
                code = r.code;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            out = Gateway.error(500, "服务器异常: " + e).toString().getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    static JsonObject ok(JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.add("result", result);
        return o;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static void decodeForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            into.put(urlDecode(k), urlDecode(v));
        }
    }

    private static String urlDecode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }
}
