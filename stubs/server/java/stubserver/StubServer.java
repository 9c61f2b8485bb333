// Stand-in for the app's server (many https hosts, one API): one HTTP server on 127.0.0.1 that
// routes by path, answering from a small seed (stubs/server/data) and from what earlier requests
// stored. The app reaches it through the rcs.server setting (see app/AppContext).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    /** Answers one request; the result is sent as JSON, or as is when it is a byte[] or String. */
    public interface Handler {
        Object handle(Exchange ex) throws Exception;
    }

    private static class Route {
        final String method;
        final Pattern path;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.path = Pattern.compile(path);
            this.handler = handler;
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    private final Store store;
    private final List<Route> routes = new ArrayList<>();
    /** Every request received, "METHOD path", newest last (tests read it). */
    public final List<String> log = new ArrayList<>();

    private StubServer(int port) throws IOException {
        store = Store.load();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::dispatch);
        AppRoutes.register(this);
        LawRoutes.register(this);
        AccountRoutes.register(this);
        AreaRoutes.register(this);
        StatisticsRoutes.register(this);
        PowerRoutes.register(this);
        PowerListRoutes.register(this);
        HomeRoutes.register(this);
        FavoriteRoutes.register(this);
        ScanRoutes.register(this);
        OrgRoutes.register(this);
        DocumentRoutes.register(this);
        ForumRoutes.register(this);
        VerifyRoutes.register(this);
        ImRoutes.register(this);
        ExamRoutes.register(this);
    }

    /** Starts a server on the given port (0: a free one). */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        server.http.start();
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
    }

    void on(String method, String pathRegex, Handler handler) {
        routes.add(new Route(method, pathRegex, handler));
    }

    private void dispatch(HttpExchange he) throws IOException {
        String path = he.getRequestURI().getPath();
        synchronized (log) {
            log.add(he.getRequestMethod() + " " + path);
        }
        int status = 404;
        byte[] body = ("{\"code\":\"404\",\"msg\":\"no such path: " + path + "\"}").getBytes(StandardCharsets.UTF_8);
        String type = "application/json; charset=utf-8";
        for (Route route : routes) {
            Matcher m = route.path.matcher(path);
            if (!m.matches() || !route.method.equals(he.getRequestMethod())) {
                continue;
            }
            try {
                Exchange ex = new Exchange(he, m);
                Object result;
                synchronized (store) {
                    result = route.handler.handle(ex);
                }
                status = ex.status;
                if (ex.contentType != null) {
                    type = ex.contentType;
                }
                if (result instanceof byte[]) {
                    body = (byte[]) result;
                } else if (result instanceof String) {
                    body = ((String) result).getBytes(StandardCharsets.UTF_8);
                } else {
                    body = GSON.toJson(result).getBytes(StandardCharsets.UTF_8);
                }
            } catch (Exception e) {
                e.printStackTrace();
                status = 500;
                body = ("{\"code\":\"500\",\"msg\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8);
            }
            break;
        }
        he.getResponseHeaders().set("Content-Type", type);
        he.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = he.getResponseBody()) {
            out.write(body);
        }
    }

    /** Runs the server alone: java stubserver.StubServer [port]. */
    public static void main(String[] args) throws Exception {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stub server at " + server.baseUrl());
    }
}
