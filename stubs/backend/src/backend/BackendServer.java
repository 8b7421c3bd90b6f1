// Stand-in for the app's HTTP backend (the real server can't be had): a small local server on 127.0.0.1
// that keeps its state in memory, seeded from stubs/backend/seed.json, and answers the paths the app's
// jobs call by computing from that state and the request. Each part of the app adds its paths in a
// class of its own (see Routes and its callers).
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class BackendServer {

    /**
     * A route answers one path; it returns the whole reply body (use {@link #ok}, {@link #fail} …),
     * or the bytes of a PNG image.
     */
    public interface Route {
        Object answer(Request request);
    }

    /** What a route gets: the path, the query and form fields, the JSON body and the caller's session. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final JsonObject json;
        public final State.User user;
        /** The caller's accessToken, when it names an open session. */
        public final String token;
        /** The request body as sent (a file upload's bytes stay whole here). */
        public byte[] raw = new byte[0];

        Request(String method, String path, Map<String, String> params, JsonObject json, State.User user, String token) {
            this.method = method;
            this.path = path;
            this.params.putAll(params);
            this.json = json;
            this.user = user;
            this.token = user == null ? null : token;
        }

        /** A value from the query, the form or the JSON body, in that order; null when absent. */
        public String get(String name) {
            if (params.containsKey(name)) return params.get(name);
            if (json != null && json.has(name) && !json.get(name).isJsonNull()) {
                JsonElement e = json.get(name);
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return null;
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final State state;
    /** Every request answered, as "METHOD /path status", in order. */
    public final java.util.List<String> served = java.util.Collections.synchronizedList(new java.util.ArrayList<>());
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final HttpServer server;

    private BackendServer(State state) throws IOException {
        this.state = state;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        Routes.registerAll(this);
    }

    /** Starts a server on a free port of 127.0.0.1, seeded from stubs/backend/seed.json. */
    public static BackendServer start() throws IOException {
        System.setProperty("java.awt.headless", "true");
        BackendServer backend = new BackendServer(State.load(seedFile()));
        backend.server.start();
        log("listening on " + backend.baseUrl());
        return backend;
    }

    static Path seedFile() {
        Path here = Paths.get("stubs", "backend", "seed.json");
        return Files.exists(here) ? here : Paths.get(System.getProperty("backend.seed", "seed.json"));
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The route of the path; a route named with "*" segments answers any value there. */
    private Route find(String path) {
        Route exact = routes.get(path);
        if (exact != null) return exact;
        String[] parts = path.split("/");
        for (Map.Entry<String, Route> e : routes.entrySet()) {
            String[] pattern = e.getKey().split("/");
            if (pattern.length != parts.length || !e.getKey().contains("*")) continue;
            boolean match = true;
            for (int i = 0; i < parts.length && match; i++) match = pattern[i].equals("*") || pattern[i].equals(parts[i]);
            if (match) return e.getValue();
        }
        return null;
    }

    /** Serves path with route; returns the route it served before, so that a test can put it back. */
    public Route route(String path, Route route) {
        return routes.put(path.startsWith("/") ? path.substring(1) : path, route);
    }

    // Gateway envelope (ApiResponse): code "200" is success.
    public static Map<String, Object> ok(Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", "200");
        body.put("msg", "success");
        body.put("data", data);
        return body;
    }

    public static Map<String, Object> fail(String code, String msg) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("msg", msg);
        body.put("data", null);
        return body;
    }

    // Legacy envelope (BaseBean): code 0 is success.
    public static Map<String, Object> legacyOk(Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", 0);
        body.put("msg", "");
        body.put("data", data);
        return body;
    }

    public static Map<String, Object> legacyFail(int code, String msg) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("msg", msg);
        body.put("data", null);
        return body;
    }

    static void log(String line) {
        System.out.println("[backend] " + line);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        byte[] raw = exchange.getRequestBody().readAllBytes();
        String body = new String(raw, StandardCharsets.UTF_8);
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        JsonObject json = null;
        if (type.contains("json") || body.trim().startsWith("{")) {
            try {
                JsonElement parsed = JsonParser.parseString(body);
                if (parsed.isJsonObject()) json = parsed.getAsJsonObject();
            } catch (RuntimeException ignored) {
                // not JSON: read as a form below
            }
        }
        if (type.startsWith("multipart/form-data")) parseMultipart(body, type, params);
        else if (json == null) parseForm(body, params);
        String token = firstNonNull(exchange.getRequestHeaders().getFirst("accessToken"),
                exchange.getRequestHeaders().getFirst("token"), params.get("accessToken"), params.get("token"),
                json != null && json.has("accessToken") ? json.get("accessToken").getAsString() : null);
        State.User user = state.userByToken(token);
        Route route = find(path);
        Object reply;
        int status = 200;
        if (route == null) {
            status = 404;
            reply = fail("404", "no such path: " + path);
        } else {
            try {
                Request request = new Request(exchange.getRequestMethod(), path, params, json, user, token);
                request.raw = raw;
                reply = route.answer(request);
            } catch (RuntimeException e) {
                status = 500;
                reply = fail("500", String.valueOf(e.getMessage()));
            }
        }
        log(exchange.getRequestMethod() + " /" + path + " -> " + status);
        served.add(exchange.getRequestMethod() + " /" + path + " " + status);
        boolean image = reply instanceof byte[];
        byte[] bytes = image ? (byte[]) reply : GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", image ? "image/png" : "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String firstNonNull(String... values) {
        for (String v : values) if (v != null && !v.isEmpty()) return v;
        return null;
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Text parts become fields; a file part becomes its field name with the file name as value. */
    private static void parseMultipart(String body, String type, Map<String, String> into) {
        String boundary = "--" + type.replaceFirst(".*boundary=", "").replace("\"", "");
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            String value = part.substring(split + 4).replaceFirst("\r\n$", "");
            into.put(name.group(1), file.find() ? file.group(1) : value);
        }
    }

    /** Runs the backend alone until killed (for trying the app by hand). */
    public static void main(String[] args) throws Exception {
        start();
        Thread.currentThread().join();
    }
}
