/*
 * Runs one shared in-process HTTP server. On the first start() call, each endpoint class registers
 * its handlers by path suffix, then listen() binds a loopback port the system picks; every start()
 * call writes the base URL to the system property. Each request goes to the longest registered
 * suffix its path ends with; a path that matches none gets status 404 and a JSON object with
 * success false. read() puts query parameters into one ordered map first, then the fields of a
 * JSON object body or a form body, so a body field replaces a query field of the same name.
 * Handlers run one at a time under a lock on the shared state object, and a String answer is sent
 * as it stands, any other answer as JSON.
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's servers (portal, licence gateway, one-card pass): one small HTTP server on a
 * free loopback port. State lives in memory, seeded from seed.json beside this class; every answer is
 * computed from the request and that state. Endpoints are routed by the request path's last segments
 * (see {@link #route}); the host the app asked for arrives in {@link BackendSetting#ORIGINAL_HOST}.
 */
public final class StubBackend {
    /** One endpoint: computes the answer from the request and the state. */
    public interface Handler {
        Object handle(Call call, JsonObject state);
    }

    /** A request as the handlers see it: path, query, form and JSON body parameters together. */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final JsonElement body;
        /** The body as sent, and its Content-Type (for multipart bodies, which only their endpoints read). */
        public final byte[] raw;
        public final String type;

        Call(String method, String path, Map<String, String> params, JsonElement body, byte[] raw, String type) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.body = body;
            this.raw = raw;
            this.type = type;
        }

        public String param(String name) {
            return params.get(name);
        }
    }

    private static final Gson GSON = new Gson();
    private static StubBackend running;

    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final JsonObject state;
    private HttpServer server;

    public StubBackend() {
        InputStream seed = StubBackend.class.getResourceAsStream("seed.json");
        state = new JsonParser().parse(new InputStreamReader(seed, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Starts the backend on a free loopback port (once) and turns the setting on. */
    public static synchronized StubBackend start() throws IOException {
        if (running == null) {
            running = new StubBackend();
            MainScreenEndpoints.register(running);
            HomeTabsEndpoints.register(running);
            H5Endpoints.register(running);
            LicenceEndpoints.register(running);
            OneCardEndpoints.register(running);
            PersonalEndpoints.register(running);
            AccountEndpoints.register(running);
            LicenceMaterialEndpoints.register(running);
            WorkEndpoints.register(running);
            ContentEndpoints.register(running);
            ProofEndpoints.register(running);
            ProfileEndpoints.register(running);
            LicenceScanEndpoints.register(running);
            SignEndpoints.register(running);
            MaterialUploadEndpoints.register(running);
            WindowEndpoints.register(running);
            LicenceHostEndpoints.register(running);
            running.listen();
        }
        System.setProperty(BackendSetting.PROPERTY, "http://127.0.0.1:" + running.server.getAddress().getPort());
        return running;
    }

    public JsonObject state() {
        return state;
    }

    /** Serves {@code handler} for every path that ends with {@code suffix}. */
    public StubBackend route(String suffix, Handler handler) {
        routes.put(suffix, handler);
        return this;
    }

    private void listen() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Handler handler = null;
        int matched = -1;
        for (Map.Entry<String, Handler> e : routes.entrySet()) {
            if (path.endsWith(e.getKey()) && e.getKey().length() > matched) {
                handler = e.getValue();
                matched = e.getKey().length();
            }
        }
        int status = 200;
        Object answer;
        if (handler == null) {
            status = 404;
            answer = error("no such endpoint: " + path);
        } else {
            Call call = read(exchange, path);
            synchronized (state) {
                answer = handler.handle(call, state);
            }
        }
        byte[] out = (answer instanceof String ? (String) answer : GSON.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static Call read(HttpExchange exchange, String path) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        try (InputStream in = exchange.getRequestBody()) {
            for (int n; (n = in.read(chunk)) > 0; ) {
                buf.write(chunk, 0, n);
            }
        }
        String text = buf.toString("UTF-8");
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        JsonElement body = null;
        if (type != null && type.contains("json") && !text.isEmpty()) {
            body = new JsonParser().parse(text);
            if (body.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().entrySet()) {
                    params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            }
        } else if (type != null && type.contains("form-urlencoded")) {
            parseForm(text, params);
        }
        return new Call(exchange.getRequestMethod(), path, params, body, buf.toByteArray(), type);
    }

    private static void parseForm(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("message", message);
        return o;
    }
}
