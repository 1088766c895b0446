package stubs.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the school's API server (api.school-app.example), which can't be had here: a small
 * HTTPS server on this machine. It answers the app's requests from the data of
 * stubs/host/seed.json and what it is sent; each area of the app adds its routes in a
 * stubs.api.<Area>Routes class. The run points the API's host name at the address it binds
 * (the JDK hosts file given as -Djdk.net.hosts.file) and trusts its key (target/tls, made by
 * stubs/tls.sh).
 */
public final class ApiServer {

    public static final String HOST = "api.school-app.example";
    private static final String SEED = "stubs/host/seed.json";
    /** The one server of this JVM, kept under a JDK type so every Robolectric sandbox finds it. */
    private static final String RUNNING = "stubs.api.server";

    private static ApiServer instance;

    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private volatile JsonObject data;

    public interface Route {
        Response handle(Request request) throws Exception;
    }

    /**
     * Starts the server once per JVM and, on every call, puts its data back to the seed. A
     * Robolectric sandbox with its own copy of this class takes over the running server.
     */
    public static synchronized ApiServer start() {
        if (instance == null) {
            instance = new ApiServer();
            instance.data = seed();
            instance.registerRoutes();
            instance.listen();
        }
        instance.data = seed();
        return instance;
    }

    /** The live data: the seed as changed by the requests since the last start(). */
    public JsonObject data() {
        return data;
    }

    public void route(String method, String path, Route route) {
        routes.put(method.toUpperCase(Locale.ROOT) + " " + path, route);
    }

    private void registerRoutes() {
        // each area's routes: one line each
        SendMessageRoutes.register(this);
        DataRoutes.register(this);
        LoginRoutes.register(this);
        GpsRoutes.register(this);
    }

    /** The seed user whose token is this one, or null. */
    public JsonObject userByToken(String token) {
        if (token == null) {
            return null;
        }
        return find(data.getAsJsonArray("users"), "token", token.startsWith("Bearer ") ? token.substring(7) : token);
    }

    /** The text of the object's field, or null when it is missing or null. */
    static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** The object of the array whose field reads as this text, or null. */
    static JsonObject find(JsonArray array, String field, String value) {
        for (JsonElement element : array) {
            if (value != null && value.equals(text(element.getAsJsonObject(), field))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject seed() {
        try {
            return new JsonParser().parse(new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + SEED, e);
        }
    }

    private void listen() {
        try {
            HttpsServer server = (HttpsServer) System.getProperties().get(RUNNING);
            if (server == null) {
                server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName(HOST), 443), 0);
                server.setHttpsConfigurator(new HttpsConfigurator(tls()));
                server.setExecutor(Executors.newCachedThreadPool(runnable -> {
                    Thread thread = new Thread(runnable, "api-stand-in");
                    thread.setDaemon(true);
                    return thread;
                }));
                server.start();
                System.getProperties().put(RUNNING, server);
            } else {
                server.removeContext("/");
            }
            server.createContext("/", this::handle);
        } catch (Exception e) {
            throw new IllegalStateException("cannot start the API stand-in", e);
        }
    }

    private static SSLContext tls() throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("target/tls/server.p12")) {
            keys.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, "changeit".toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(factory.getKeyManagers(), null, null);
        return context;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Response response;
        try {
            Request request = new Request(this, exchange);
            Route route = routes.get(request.method + " " + request.path);
            response = route == null
                    ? Response.error(404, "NOT_FOUND", "Nada em " + request.method + " " + request.path)
                    : route.handle(request);
        } catch (Exception e) {
            response = Response.error(500, "SERVER_ERROR", String.valueOf(e));
        }
        byte[] body = response.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(response.status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** One request as the app sent it. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        /** First value of each header, by lower-case name. */
        public final Map<String, String> headers;
        public final String body;
        private final ApiServer server;

        Request(ApiServer server, HttpExchange exchange) throws IOException {
            this.server = server;
            this.method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
            this.path = exchange.getRequestURI().getPath();
            this.query = parseQuery(exchange.getRequestURI().getRawQuery());
            Map<String, String> names = new LinkedHashMap<>();
            exchange.getRequestHeaders().forEach((name, values) -> names.put(name.toLowerCase(Locale.ROOT), values.get(0)));
            this.headers = Collections.unmodifiableMap(names);
            try (InputStream in = exchange.getRequestBody()) {
                this.body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }

        /** The body as a JSON object; an empty body is an empty object. */
        public JsonObject json() {
            return body.trim().isEmpty() ? new JsonObject() : new JsonParser().parse(body).getAsJsonObject();
        }

        /** The user the request's token (Authorization header, or the body's token) belongs to. */
        public JsonObject user() {
            JsonObject user = server.userByToken(headers.get("authorization"));
            if (user == null && body.trim().startsWith("{")) {
                JsonObject json = json();
                JsonElement token = json.has("token") ? json.get("token") : json.get("Token");
                user = token == null || token.isJsonNull() ? null : server.userByToken(token.getAsString());
            }
            return user;
        }

        private static Map<String, String> parseQuery(String raw) {
            Map<String, String> query = new LinkedHashMap<>();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    String name = eq < 0 ? pair : pair.substring(0, eq);
                    String value = eq < 0 ? "" : pair.substring(eq + 1);
                    query.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
                }
            }
            return query;
        }
    }

    /** The answer: a status and a JSON body. */
    public static final class Response {
        public final int status;
        public final String body;

        private Response(int status, String body) {
            this.status = status;
            this.body = body;
        }

        public static Response json(int status, JsonElement body) {
            return new Response(status, body == null ? "" : body.toString());
        }

        public static Response ok(JsonElement body) {
            return json(200, body);
        }

        /** An error as the API reports it: {"code": ..., "message": ...}. */
        public static Response error(int status, String code, String message) {
            JsonObject error = new JsonObject();
            error.addProperty("code", code);
            error.addProperty("message", message);
            return json(status, error);
        }
    }
}
