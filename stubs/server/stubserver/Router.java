package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Routes by request path. A pattern is a path whose "{name}" segments match one path segment each
 * and are handed to the endpoint as path parameters. All hosts arrive at this one server, so a
 * route may also name a host: it then serves only requests whose original host (header
 * {@link StubServer#ORIGINAL_HOST_HEADER}) is that host, and wins over a route without a host.
 */
public final class Router {

    /** One endpoint: answers a request, or throws {@link StubException}. */
    @FunctionalInterface
    public interface Endpoint {
        StubResponse handle(StubRequest request) throws Exception;
    }

    private static final class Route {
        final String method;
        final String host;
        final Pattern pattern;
        final List<String> names;
        final Endpoint endpoint;

        Route(String method, String host, Pattern pattern, List<String> names, Endpoint endpoint) {
            this.method = method;
            this.host = host;
            this.pattern = pattern;
            this.names = names;
            this.endpoint = endpoint;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    public Router get(String pattern, Endpoint endpoint) {
        return add("GET", null, pattern, endpoint);
    }

    public Router post(String pattern, Endpoint endpoint) {
        return add("POST", null, pattern, endpoint);
    }

    public Router put(String pattern, Endpoint endpoint) {
        return add("PUT", null, pattern, endpoint);
    }

    public Router delete(String pattern, Endpoint endpoint) {
        return add("DELETE", null, pattern, endpoint);
    }

    /** host may be null (any host). */
    public synchronized Router add(String method, String host, String pattern, Endpoint endpoint) {
        List<String> names = new ArrayList<>();
        StringBuilder regex = new StringBuilder();
        Matcher m = Pattern.compile("\\{([A-Za-z0-9_]+)}").matcher(pattern);
        int last = 0;
        while (m.find()) {
            regex.append(Pattern.quote(pattern.substring(last, m.start())));
            regex.append("([^/]+)");
            names.add(m.group(1));
            last = m.end();
        }
        regex.append(Pattern.quote(pattern.substring(last)));
        routes.add(new Route(method, host, Pattern.compile(regex.toString()), names, endpoint));
        return this;
    }

    StubResponse dispatch(StubRequest request) throws Exception {
        Route best = null;
        Map<String, String> bestParams = null;
        boolean pathMatched = false;
        synchronized (this) {
            for (Route route : routes) {
                if (route.host != null && !route.host.equalsIgnoreCase(request.originalHost)) {
                    continue;
                }
                Matcher m = route.pattern.matcher(request.path);
                if (!m.matches()) {
                    continue;
                }
                pathMatched = true;
                if (!route.method.equals(request.method)
                        && !("HEAD".equals(request.method) && "GET".equals(route.method))) {
                    continue;
                }
                if (best == null || (best.host == null && route.host != null)) {
                    best = route;
                    bestParams = new LinkedHashMap<>();
                    for (int i = 0; i < route.names.size(); i++) {
                        bestParams.put(route.names.get(i), m.group(i + 1));
                    }
                }
            }
        }
        if (best == null) {
            return pathMatched
                    ? StubResponse.error(405, "method " + request.method + " not allowed on " + request.path)
                    : StubResponse.error(404, "no endpoint for " + request.path);
        }
        return best.endpoint.handle(request.withPathParams(bestParams));
    }
}
