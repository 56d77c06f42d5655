package example.appserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's own server (not part of this project): a small HTTP server on this
 * machine's loopback address, on the JDK's com.sun.net.httpserver. Requests go to the route of
 * their path (as the app sends it, e.g. "/api/app/switch/config"); the routes of the app's
 * endpoints are set up by {@link AppRoutes} and answer from the data files in data/ beside this
 * class (read from the class path). Every body it is sent is kept ({@link #received}); a path
 * without a route gets 404. The app reaches it when the system property "app.server.url" holds
 * {@link #url()} (see RetrofitUrlManager).
 * <p>
 * Run on its own: {@code java -cp <classes and gson> example.appserver.AppServer [port]}.
 */
public final class AppServer {

    /**
     * One endpoint: gets the request body as sent (JSON for the app's POST calls), returns the JSON
     * answer.
     */
    public interface Route {
        String answer(String body) throws IOException;
    }

    private final HttpServer http;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Map<String, List<String>> received = new ConcurrentHashMap<>();

    private AppServer(HttpServer http) {
        this.http = http;
        http.createContext("/", this::handle);
    }

    /**
     * Starts the server with the app's routes on the loopback address; port 0 takes a free port.
     */
    public static AppServer start(int port) throws IOException {
        AppServer server = new AppServer(
                HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0));
        AppRoutes.install(server);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * The server's base URL, "http://host:port/", the value for "app.server.url".
     */
    public String url() {
        InetSocketAddress address = http.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/";
    }

    /**
     * Adds (or replaces) the route of a path.
     */
    public AppServer route(String path, Route route) {
        routes.put(path, route);
        return this;
    }

    /**
     * The bodies sent to a path, oldest first.
     */
    public List<String> received(String path) {
        return received.getOrDefault(path, Collections.emptyList());
    }

    /**
     * A data file of data/ (JSON).
     */
    static JsonElement readData(String name) throws IOException {
        InputStream in = AppServer.class.getResourceAsStream("data/" + name);
        if (in == null) {
            throw new IOException("no data file data/" + name + " on the class path");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        received.computeIfAbsent(path, key -> new CopyOnWriteArrayList<>()).add(body);
        Route route = routes.get(path);
        int status = 200;
        String answer;
        if (route == null) {
            status = 404;
            answer = "{\"code\":\"404\",\"msg\":\"no such path\"}";
        } else {
            try {
                answer = route.answer(body);
            } catch (IOException | RuntimeException e) {
                status = 500;
                answer = "{\"code\":\"500\",\"msg\":\"" + e.getClass().getSimpleName() + "\"}";
            }
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        AppServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("app server stand-in at " + server.url() + " (start the app with -Dapp.server.url="
                + server.url() + ")");
    }
}
