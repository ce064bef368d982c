package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The stub server: one small working replacement for the servers the app calls (its hosts are
 * *.example). The app sends every request here when the system property
 * {@code melrovio.stubServer=http://127.0.0.1:PORT} is set (app.network.StubServerInterceptor keeps
 * path and query and passes the host it named in the header {@link #ORIGINAL_HOST_HEADER}).
 * Requests are routed by path ({@link Router}); each area of the API is one {@link Area} class
 * working on its part of the seed data ({@link Seed}, stubs/server/seed.json).
 *
 * <p>In a test: {@code StubServer server = StubServer.start(0); ... server.getBaseUrl() ...
 * server.stop();}. From the command line: {@code java stubserver.StubServer [port] [seed.json]}
 * (port 0 or none = a free port); it prints the port it listens on.
 */
public final class StubServer {
    /** Header with the host the app named; set by the app's StubServerInterceptor. */
    public static final String ORIGINAL_HOST_HEADER = "X-Original-Host";
    /** The app's setting that sends its HTTP here. */
    public static final String APP_PROPERTY = "melrovio.stubServer";

    private final HttpServer server;
    private final ExecutorService executor;
    private final Seed seed;
    private final Router router = new Router();
    private final Map<Class<?>, Area> areas = new LinkedHashMap<>();
    private final List<StubRequest> requests = new CopyOnWriteArrayList<>();

    private StubServer(int port, Seed seed) throws IOException {
        this.seed = seed;
        for (Area area : areas(seed)) {
            areas.put(area.getClass(), area);
            area.register(router);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
    }

    /** The areas of the API. A new area is one more entry here. */
    private static List<Area> areas(Seed seed) {
        List<Area> list = new ArrayList<>();
        list.add(new SettingsArea(seed));
        list.add(new MarketingInfoArea(seed));
        list.add(new AppConfigurationArea(seed));
        list.add(new AnalyticsArea(seed));
        list.add(new CatalogArea(seed));
        list.add(new PickUpPointsArea(seed));
        list.add(new OrderTrackingArea(seed));
        list.add(new CartArea(seed));
        list.add(new ProductCardArea(seed));
        list.add(new AccountArea(seed));
        return list;
    }

    /** Starts on this port of 127.0.0.1 (0 = a free port) with the seed data from {@link Seed#load()}. */
    public static StubServer start(int port) throws IOException {
        return start(port, Seed.load());
    }

    public static StubServer start(int port, Seed seed) throws IOException {
        return new StubServer(port, seed);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** http://127.0.0.1:PORT, the value for {@link #APP_PROPERTY}. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    /** Sets {@link #APP_PROPERTY} to this server, so an app built afterwards calls it. */
    public StubServer useForApp() {
        System.setProperty(APP_PROPERTY, getBaseUrl());
        return this;
    }

    /** Stops the server; clears {@link #APP_PROPERTY} if it names this server. */
    public void stop() {
        String baseUrl = getBaseUrl();
        server.stop(0);
        executor.shutdownNow();
        if (baseUrl.equals(System.getProperty(APP_PROPERTY))) {
            System.clearProperty(APP_PROPERTY);
        }
    }

    public Seed seed() {
        return seed;
    }

    /** The running area of this class, e.g. {@code area(AppConfigurationArea.class)}. */
    public <T extends Area> T area(Class<T> type) {
        Area area = areas.get(type);
        if (area == null) {
            throw new IllegalArgumentException("no area " + type.getName());
        }
        return type.cast(area);
    }

    /** Every request served so far, oldest first. */
    public List<StubRequest> requests() {
        return Collections.unmodifiableList(new ArrayList<>(requests));
    }

    /** The requests served so far whose path starts with this prefix. */
    public List<StubRequest> requests(String pathPrefix) {
        List<StubRequest> out = new ArrayList<>();
        for (StubRequest r : requests) {
            if (r.path.startsWith(pathPrefix)) {
                out.add(r);
            }
        }
        return out;
    }

    private void serve(HttpExchange exchange) throws IOException {
        StubResponse response;
        try {
            String body;
            try (InputStream in = exchange.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            Map<String, List<String>> headers = new LinkedHashMap<>();
            exchange.getRequestHeaders().forEach((name, values) ->
                    headers.put(name.toLowerCase(), values));
            StubRequest request = new StubRequest(exchange.getRequestMethod().toUpperCase(),
                    exchange.getRequestURI().getRawPath(), exchange.getRequestURI().getRawQuery(),
                    headers, body, Collections.emptyMap());
            requests.add(request);
            try {
                response = router.dispatch(request);
            } catch (StubException e) {
                response = StubResponse.error(e.status, e.getMessage());
            }
        } catch (Exception e) {
            response = StubResponse.error(500, e.toString());
        }
        byte[] bytes = response.body == null ? new byte[0] : response.body.getBytes(StandardCharsets.UTF_8);
        if (response.contentType != null) {
            exchange.getResponseHeaders().set("Content-Type", response.contentType);
        }
        response.headers.forEach((name, value) -> exchange.getResponseHeaders().set(name, value));
        boolean noBody = bytes.length == 0 || "HEAD".equalsIgnoreCase(exchange.getRequestMethod())
                || response.status == 204 || response.status == 304;
        exchange.sendResponseHeaders(response.status, noBody ? -1 : bytes.length);
        if (!noBody) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    /** Command line: {@code java stubserver.StubServer [port] [seed.json]}; runs until stopped. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Seed seed = args.length > 1 ? Seed.load(Paths.get(args[1])) : Seed.load();
        StubServer server = start(port, seed);
        System.out.println("stub server listening on port " + server.getPort());
        System.out.println("app setting: -D" + APP_PROPERTY + "=" + server.getBaseUrl());
        System.out.flush();
        CountDownLatch stopped = new CountDownLatch(1);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            server.stop();
            stopped.countDown();
        }));
        stopped.await();
    }
}
