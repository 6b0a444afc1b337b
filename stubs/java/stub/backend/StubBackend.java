/*
 * Replacement for the app's backend (the server behind LBGApiService and ApiService), which can't
 * be had here: a small HTTP server on this machine that answers in the backend's envelope
 * {"status", "msg", "data"}, computing each answer from its data (seeded from stubs/data/backend.json
 * and held in memory) and the request. Each area of the app registers its endpoints from its own
 * class (see AREAS). Start it with `main`, or in-process with `start` / `restart`.
 */
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

public class StubBackend implements Closeable {
    /**
     * The areas whose endpoints this server answers. An area's seed data, if any, is
     * stubs/data/AREA.json (AREA its class name), whose tables join those of backend.json.
     */
    private static final Area[] AREAS = {
            new EmployeeArea(),
            new HomeArea(),
            new ArticleArea(),
            new PosterArea(),
            new VideoArea(),
            new VoiceArea(),
            new CardArea(),
            new MarketingArea(),
            new OssArea(), // last: it stores the objects the other areas' data lists
    };

    /** A refused request: its status and message go back in the envelope. */
    public static class ApiError extends RuntimeException {
        final String status;

        public ApiError(String status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    /** One request as the endpoints read it. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final JsonObject body;
        public final byte[] raw;
        public final String contentType;
        /** The request's headers, by lower-case name. */
        public final Map<String, String> headers = new HashMap<>();
        final StubBackend backend;

        Request(StubBackend backend, String method, String path, Map<String, String> query, byte[] raw, String contentType) {
            this.backend = backend;
            this.method = method;
            this.path = path;
            this.query = query;
            this.raw = raw;
            this.contentType = contentType == null ? "" : contentType;
            JsonObject parsed = new JsonObject();
            if (this.contentType.contains("json") && raw.length > 0) {
                JsonElement e = new JsonParser().parse(new String(raw, StandardCharsets.UTF_8));
                if (e.isJsonObject()) parsed = e.getAsJsonObject();
            }
            this.body = parsed;
        }

        /** A parameter from the JSON body, else from the query; null when absent. */
        public String param(String name) {
            JsonElement e = body.get(name);
            if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            return query.get(name);
        }

        public String require(String name) {
            String value = param(name);
            if (value == null || value.isEmpty()) throw new ApiError("1", "缺少参数 " + name);
            return value;
        }

        public int intParam(String name, int fallback) {
            String value = param(name);
            if (value == null || value.isEmpty()) return fallback;
            return (int) Double.parseDouble(value);
        }

        /** The request's page of rows: page "page" (from 1) of "limit" rows (defaultLimit if absent). */
        public <T> List<T> page(List<T> rows, int defaultLimit) {
            int page = Math.max(1, intParam("page", 1));
            int limit = intParam("limit", defaultLimit);
            return rows.subList(Math.min(rows.size(), (page - 1) * limit), Math.min(rows.size(), page * limit));
        }

        /** The employee whose token the request carries; else the backend's "4001". */
        public JsonObject employee() {
            Integer eid = backend.tokens.get(param("token"));
            if (eid == null) throw new ApiError("4001", "登录失效，请重新登录");
            return backend.find("employees", "eid", eid);
        }
    }

    /** An endpoint: returns the envelope's data, or throws ApiError. */
    public interface Endpoint {
        Object answer(Request request) throws IOException;
    }

    /** An area's endpoints. */
    public interface Area {
        void register(StubBackend backend);
    }

    /** An answer that is sent as it is, outside the envelope (pages, files). */
    public static class Raw {
        final String contentType;
        final byte[] bytes;
        final int code;
        final Map<String, String> headers = new LinkedHashMap<>();

        public Raw(String contentType, byte[] bytes) {
            this(200, contentType, bytes);
        }

        public Raw(int code, String contentType, byte[] bytes) {
            this.code = code;
            this.contentType = contentType;
            this.bytes = bytes;
        }

        public Raw header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    public final JsonObject data;
    final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, Endpoint> endpoints = new LinkedHashMap<>();
    private final Map<String, Endpoint> prefixes = new LinkedHashMap<>();
    private final HttpServer server;
    public final String baseUrl;

    private StubBackend(int port) throws IOException {
        data = seed("backend");
        for (Area area : AREAS) {
            JsonObject tables = seed(area.getClass().getSimpleName());
            if (tables != null) {
                for (Map.Entry<String, JsonElement> table : tables.entrySet()) data.add(table.getKey(), table.getValue());
            }
            area.register(this);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/", this::handle);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private static JsonObject seed(String name) throws IOException {
        try (InputStream in = StubBackend.class.getResourceAsStream("/stubs/" + name + ".json")) {
            return in == null ? null : new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Answers path (without a leading slash) with the endpoint. */
    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** Answers every path under prefix with the endpoint (where prefixes overlap, the longest). */
    public void under(String prefix, Endpoint endpoint) {
        prefixes.put(prefix, endpoint);
    }

    public JsonArray table(String name) {
        if (!data.has(name)) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    /** The row of table whose field equals value, or an ApiError. */
    public JsonObject find(String table, String field, Object value) {
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (row.has(field) && row.get(field).getAsString().equals(String.valueOf(value))) return row;
        }
        throw new ApiError("1", "没有找到记录");
    }

    /** The next free value of an integer field in table. */
    public int nextId(String table, String field) {
        int max = 0;
        for (JsonElement e : table(table)) max = Math.max(max, e.getAsJsonObject().get(field).getAsInt());
        return max + 1;
    }

    public String issueToken(int eid) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, eid);
        return token;
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String path = uri.getPath().replaceFirst("^/+", "");
        Map<String, String> query = new LinkedHashMap<>();
        if (uri.getRawQuery() != null) {
            for (String pair : uri.getRawQuery().split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) query.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
        }
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        exchange.getRequestBody().transferTo(buffer);
        Request request = new Request(this, exchange.getRequestMethod(), path, query, buffer.toByteArray(),
                exchange.getRequestHeaders().getFirst("Content-Type"));
        exchange.getRequestHeaders().forEach((name, values) -> request.headers.put(name.toLowerCase(), values.get(0)));
        Endpoint endpoint = endpoints.get(path);
        if (endpoint == null) {
            String matched = "";
            for (Map.Entry<String, Endpoint> e : prefixes.entrySet()) {
                if (path.startsWith(e.getKey()) && e.getKey().length() > matched.length()) {
                    matched = e.getKey();
                    endpoint = e.getValue();
                }
            }
        }
        JsonObject envelope = new JsonObject();
        try {
            if (endpoint == null) {
                send(exchange, 404, "application/json", "{\"status\":\"404\",\"msg\":\"no such path\"}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object answer;
            synchronized (this) {
                answer = endpoint.answer(request);
            }
            if (answer instanceof Raw) {
                ((Raw) answer).headers.forEach(exchange.getResponseHeaders()::set);
                send(exchange, ((Raw) answer).code, ((Raw) answer).contentType, ((Raw) answer).bytes);
                return;
            }
            envelope.addProperty("status", "0");
            envelope.addProperty("msg", "success");
            envelope.add("data", new Gson().toJsonTree(answer));
        } catch (ApiError e) {
            envelope.addProperty("status", e.status);
            envelope.addProperty("msg", e.getMessage());
        } catch (RuntimeException e) {
            envelope.addProperty("status", "500");
            envelope.addProperty("msg", String.valueOf(e));
        }
        send(exchange, 200, "application/json; charset=utf-8", envelope.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @Override
    public void close() {
        server.stop(0);
        ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
    }

    /** The port of the app's setting newenergy.appurl (by default 8765). */
    public static int configuredPort() {
        return URI.create(System.getProperty("newenergy.appurl", "http://127.0.0.1:8765/")).getPort();
    }

    public static StubBackend start(int port) throws IOException {
        return new StubBackend(port);
    }

    /**
     * Stops the server that an earlier restart in this JVM started (even from another class
     * loader), and starts a fresh one with the seed data on the configured port.
     */
    public static StubBackend restart() throws IOException {
        Object old = System.getProperties().get("stub.backend");
        if (old instanceof Closeable) ((Closeable) old).close();
        StubBackend backend = start(configuredPort());
        System.getProperties().put("stub.backend", backend);
        return backend;
    }

    public static void main(String[] args) throws IOException {
        StubBackend backend = start(configuredPort());
        System.out.println("Backend replacement listening on " + backend.baseUrl);
    }
}
