package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

/** A status, a body and its content type, and extra headers. */
public final class StubResponse {
    public final int status;
    public final String body;
    public final String contentType;
    public final Map<String, String> headers = new LinkedHashMap<>();

    public StubResponse(int status, String body, String contentType) {
        this.status = status;
        this.body = body;
        this.contentType = contentType;
    }

    /** The value written as JSON with status 200. */
    public static StubResponse json(Object value) {
        return json(200, value);
    }

    public static StubResponse json(int status, Object value) {
        return new StubResponse(status, Json.write(value), "application/json; charset=utf-8");
    }

    public static StubResponse error(int status, String message) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("error", message);
        return json(status, body);
    }

    public static StubResponse empty(int status) {
        return new StubResponse(status, "", null);
    }

    public StubResponse header(String name, String value) {
        headers.put(name, value);
        return this;
    }
}
