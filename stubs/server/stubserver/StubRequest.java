package stubserver;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One request as the handlers see it: method, path, decoded query parameters (the last value of a
 * repeated name wins), path parameters of the matched route, headers (lower-case names), body.
 */
public final class StubRequest {
    public final String method;
    public final String path;
    public final String rawQuery;
    public final Map<String, String> query;
    public final Map<String, String> pathParams;
    public final Map<String, List<String>> headers;
    public final String body;
    /** The host the app named (header {@link StubServer#ORIGINAL_HOST_HEADER}), or null. */
    public final String originalHost;

    StubRequest(String method, String path, String rawQuery, Map<String, List<String>> headers,
                String body, Map<String, String> pathParams) {
        this.method = method;
        this.path = path;
        this.rawQuery = rawQuery;
        this.query = Collections.unmodifiableMap(parseQuery(rawQuery));
        this.headers = headers;
        this.body = body;
        this.pathParams = pathParams;
        this.originalHost = header(StubServer.ORIGINAL_HOST_HEADER);
    }

    StubRequest withPathParams(Map<String, String> params) {
        return new StubRequest(method, path, rawQuery, headers, body, params);
    }

    public String header(String name) {
        List<String> values = headers.get(name.toLowerCase());
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    public String pathParam(String name) {
        return pathParams.get(name);
    }

    /** The query parameter, or null when absent or empty. */
    public String param(String name) {
        String value = query.get(name);
        return value == null || value.isEmpty() ? null : value;
    }

    /** The query parameter; a missing one answers 400. */
    public String requireParam(String name) {
        String value = param(name);
        if (value == null) {
            throw new StubException(400, "missing query parameter " + name);
        }
        return value;
    }

    /** A numeric query parameter, or null when absent; a malformed one answers 400. */
    public Double doubleParam(String name) {
        String value = param(name);
        if (value == null) {
            return null;
        }
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            throw new StubException(400, "query parameter " + name + " is not a number: " + value);
        }
    }

    /** The body as a JSON object; a missing or malformed body answers 400. */
    public Map<String, Object> jsonBody() {
        try {
            return Json.parseObject(body == null ? "" : body);
        } catch (RuntimeException e) {
            throw new StubException(400, "body is not a JSON object");
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> out = new LinkedHashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return out;
        }
        for (String part : rawQuery.split("&")) {
            if (part.isEmpty()) {
                continue;
            }
            int eq = part.indexOf('=');
            String name = eq < 0 ? part : part.substring(0, eq);
            String value = eq < 0 ? "" : part.substring(eq + 1);
            out.put(decode(name), decode(value));
        }
        return out;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    @Override
    public String toString() {
        return method + " " + (originalHost == null ? "" : originalHost) + path
                + (rawQuery == null ? "" : "?" + rawQuery);
    }
}
