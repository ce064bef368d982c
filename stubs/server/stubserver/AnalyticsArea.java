package stubserver;

import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The analytics events batch, as the app's WBAnalytics2Api sends it (app.analytics3):
 * POST https://events.example/m/batch with the header X-Api-Key and a body of the shape of
 * ru.melrovio.analytics.api.BatchModel: {"meta": {device_lang, device_os, os_version, ...,
 * schema_version, batch_id, timestamp}, "events": [{"name", "event_time", "data"}]}, times as
 * ISO-8601 text with their offset. The app deletes its stored events only on status 200.
 *
 * <p>Seed section "analytics": {"api_keys": [accepted keys], "events": [stored events]}. A request
 * without an accepted key answers 401 and stores nothing; a malformed batch answers 400 and stores
 * nothing (the batch is checked whole before any event is kept); a good one stores each event with
 * the batch's batch_id, app_bundle_id, app_version and the time it was received, in arrival order,
 * and answers 200 with {"received": number of events}.
 */
public final class AnalyticsArea implements Area {
    public static final String SECTION = "analytics";
    public static final String API_KEY_HEADER = "X-Api-Key";

    private static final String[] META_FIELDS = {"device_lang", "device_os", "os_version",
            "device_hardware", "device_product", "device_build_id", "device_manufacturer",
            "device_fingerprint", "local_time", "network_type", "app_bundle_id", "schema_version",
            "batch_id", "timestamp"};

    private final Map<String, Object> state;
    private Integer outage;

    public AnalyticsArea(Seed seed) {
        this.state = seed.section(SECTION);
        synchronized (state) {
            list("api_keys");
            list("events");
        }
    }

    @Override
    public void register(Router router) {
        router.post("/m/batch", request -> {
            Integer failure;
            synchronized (state) {
                failure = outage;
            }
            if (failure != null) {
                throw new StubException(failure, "analytics intake unavailable");
            }
            String key = request.header(API_KEY_HEADER);
            if (key == null || !apiKeys().contains(key)) {
                throw new StubException(401, key == null ? "missing " + API_KEY_HEADER : "unknown API key");
            }
            int received = receive(request.jsonBody());
            return StubResponse.json(Map.of("received", received));
        });
    }

    /**
     * Checks a batch and stores its events; returns how many. Throws StubException(400) for a
     * malformed batch, before anything is stored.
     */
    @SuppressWarnings("unchecked")
    public int receive(Map<String, Object> batch) {
        Map<String, Object> meta = object(batch.get("meta"), "meta");
        for (String field : META_FIELDS) {
            if (!(meta.get(field) instanceof String)) {
                throw new StubException(400, "meta." + field + " missing or not a string");
            }
        }
        time(meta.get("timestamp"), "meta.timestamp");
        Object events = batch.get("events");
        if (!(events instanceof List)) {
            throw new StubException(400, "events missing or not a list");
        }
        String receivedAt = OffsetDateTime.now().format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
        List<Map<String, Object>> checked = new ArrayList<>();
        int index = 0;
        for (Object item : (List<Object>) events) {
            String where = "events[" + index++ + "]";
            Map<String, Object> event = object(item, where);
            Object name = event.get("name");
            if (!(name instanceof String) || ((String) name).isEmpty()) {
                throw new StubException(400, where + ".name missing or empty");
            }
            time(event.get("event_time"), where + ".event_time");
            Map<String, Object> stored = new LinkedHashMap<>();
            stored.put("name", name);
            stored.put("event_time", event.get("event_time"));
            stored.put("data", object(event.get("data"), where + ".data"));
            stored.put("batch_id", meta.get("batch_id"));
            stored.put("app_bundle_id", meta.get("app_bundle_id"));
            stored.put("app_version", meta.get("app_version"));
            stored.put("received_at", receivedAt);
            checked.add(stored);
        }
        synchronized (state) {
            list("events").addAll(checked);
        }
        return checked.size();
    }

    /** A copy of every stored event, oldest first. */
    @SuppressWarnings("unchecked")
    public List<Map<String, Object>> events() {
        synchronized (state) {
            return (List<Map<String, Object>>) Json.copy(list("events"));
        }
    }

    /** A copy of the stored events of this name, oldest first. */
    public List<Map<String, Object>> events(String name) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> event : events()) {
            if (name.equals(event.get("name"))) {
                out.add(event);
            }
        }
        return out;
    }

    /** The accepted API keys. */
    public List<String> apiKeys() {
        List<String> out = new ArrayList<>();
        synchronized (state) {
            for (Object key : list("api_keys")) {
                out.add(String.valueOf(key));
            }
        }
        return out;
    }

    public void addApiKey(String key) {
        synchronized (state) {
            list("api_keys").add(key);
        }
    }

    /**
     * While status is not null every batch answers that status and nothing is stored, as when the
     * intake is down; null serves again.
     */
    public void setOutage(Integer status) {
        synchronized (state) {
            outage = status;
        }
    }

    @SuppressWarnings("unchecked")
    private List<Object> list(String name) {
        Object value = state.get(name);
        if (!(value instanceof List)) {
            value = new ArrayList<Object>();
            state.put(name, value);
        }
        return (List<Object>) value;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> object(Object value, String where) {
        if (!(value instanceof Map)) {
            throw new StubException(400, where + " missing or not an object");
        }
        return (Map<String, Object>) value;
    }

    private static void time(Object value, String where) {
        if (!(value instanceof String)) {
            throw new StubException(400, where + " missing or not a string");
        }
        try {
            OffsetDateTime.parse((String) value, DateTimeFormatter.ISO_OFFSET_DATE_TIME);
        } catch (DateTimeParseException e) {
            throw new StubException(400, where + " is not an ISO-8601 time with offset: " + value);
        }
    }
}
