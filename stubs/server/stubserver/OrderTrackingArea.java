package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.LongSupplier;

/**
 * Tracking of stored orders, as the app's OrderRepository and DeliveryDetailsRepository call it.
 * Statuses move on as time passes on the server: each product (rid) goes through the seed's
 * "status_steps", a step being reached "after_minutes" after its order was placed; a card order's
 * payment is processing until "pay_after_seconds" have passed, then paid (or failed when the order
 * has "pay_fails").
 * <ul>
 * <li>POST https://status-tracker.shop.example/api/v2/last-status?user_id= with {"ids": [rid...]}:
 *     the last status reached by each known rid (OrderProductStatusTracker: rid, date, place_id,
 *     place_name, status_name, status_id).</li>
 * <li>POST https://orders-stat.shop.example/api/v2/orders_stat with {"sticker", "orders": [uid...]}:
 *     {"data": [{"order_uid", "items": [{"rid", "state", "pay_state"}]}], "error": null} for the
 *     asked orders placed under that sticker (state = index of the last step reached, pay_state as
 *     the app's OrderStatus2: 1 not paid, 2 processing, 3 error, 4 paid).</li>
 * <li>GET https://orders-api.shop.example/api/v1/order?id={uid}&customer={customer id}: the order's
 *     tracking (OrderTrackingInfo: shipments [{track_number, url, rids}], delivery_service,
 *     is_active = not every product delivered yet, track_number, shardkey); 404 for an unknown
 *     order or another customer's.</li>
 * <li>GET https://status-tracker.example/api/v2/rid/{rid}?user_id={shard key}: the rid's status
 *     history so far (DeliveryStatus: rid, date in nanoseconds, place_id, place_name, status_id,
 *     status_name), newest first.</li>
 * </ul>
 * Seed section "order_tracking": {"status_steps": [{"after_minutes", "id", "name", "place"
 * ("warehouse", "sorting" or "office")}], "pay_after_seconds", "warehouse": {"id", "name"},
 * "sorting": {"id", "name"}}. The stored orders are the seed's top-level list "orders":
 * {"uid", "customer_id", "sticker", "created" (epoch seconds; or "age_minutes" before the server
 * start), "pay_type" ("card" or "cash"), "pay_fails", "delivery_service", "office" {"id", "name"},
 * "track_number", "shard_key", "items": [{"rid", "nm_id", "name", "shipment" (index)}]}; the
 * area that places orders adds them there ({@link #addOrder}).
 */
public final class OrderTrackingArea implements Area {
    public static final String SECTION = "order_tracking";
    public static final String ORDERS_LIST = "orders";

    private final Map<String, Object> config;
    /** The stored orders; every access holds its lock. */
    private final List<Object> orders;
    private final LongSupplier clock;

    public OrderTrackingArea(Seed seed) {
        this(seed, System::currentTimeMillis);
    }

    /** With a clock (epoch milliseconds), so that a test can move time on. */
    public OrderTrackingArea(Seed seed, LongSupplier clock) {
        this.config = seed.section(SECTION);
        this.orders = seed.list(ORDERS_LIST);
        this.clock = clock;
        long nowSeconds = clock.getAsLong() / 1000;
        synchronized (orders) {
            for (Map<String, Object> order : rawOrders()) {
                if (!(order.get("created") instanceof Number) && order.get("age_minutes") instanceof Number) {
                    order.put("created", nowSeconds - ((Number) order.get("age_minutes")).longValue() * 60);
                }
            }
        }
    }

    @Override
    public void register(Router router) {
        router.post("/api/v2/last-status", request -> {
            List<Object> out = new ArrayList<>();
            for (Object rid : listOf(request.jsonBody().get("ids"))) {
                Map<String, Object> last = lastStatus(String.valueOf(rid));
                if (last != null) {
                    out.add(last);
                }
            }
            return StubResponse.json(out);
        });
        router.post("/api/v2/orders_stat", request -> {
            Map<String, Object> body = request.jsonBody();
            String sticker = body.get("sticker") == null ? null : String.valueOf(body.get("sticker"));
            List<Object> data = new ArrayList<>();
            for (Object uid : listOf(body.get("orders"))) {
                Map<String, Object> order = order(String.valueOf(uid));
                if (order != null && sticker != null && sticker.equals(stickerOf(order))) {
                    data.add(orderStatus(order));
                }
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("data", data);
            out.put("error", null);
            return StubResponse.json(out);
        });
        router.get("/api/v1/order", request -> {
            Map<String, Object> order = order(request.requireParam("id"));
            if (order == null || !String.valueOf(order.get("customer_id")).equals(request.requireParam("customer"))) {
                throw new StubException(404, "no order " + request.param("id") + " of customer " + request.param("customer"));
            }
            return StubResponse.json(trackingInfo(order));
        });
        router.get("/api/v2/rid/{rid}", request -> {
            String rid = request.pathParam("rid");
            if (orderOfRid(rid) == null) {
                throw new StubException(404, "no product " + rid);
            }
            return StubResponse.json(history(rid));
        });
    }

    /** Stores an order placed now (the shape of the section's orders); created is set if missing. */
    public void addOrder(Map<String, Object> order) {
        Map<String, Object> copy = new LinkedHashMap<>(order);
        copy.putIfAbsent("created", clock.getAsLong() / 1000);
        synchronized (orders) {
            orders.add(copy);
        }
    }

    /** The statuses the rid has reached so far, newest first; empty for an unknown rid. */
    public List<Map<String, Object>> history(String rid) {
        Map<String, Object> order = orderOfRid(rid);
        List<Map<String, Object>> out = new ArrayList<>();
        if (order == null) {
            return out;
        }
        long created = created(order);
        List<Map<String, Object>> steps = steps();
        for (int i = reachedStep(order); i >= 0; i--) {
            Map<String, Object> step = steps.get(i);
            Map<String, Object> place = place(order, String.valueOf(step.get("place")));
            Map<String, Object> status = new LinkedHashMap<>();
            status.put("rid", rid);
            long atMillis = (created + minutes(step) * 60) * 1000;
            status.put("date", atMillis * 1_000_000L);
            status.put("place_id", String.valueOf(place.get("id")));
            status.put("place_name", String.valueOf(place.get("name")));
            status.put("status_id", String.valueOf(step.get("id")));
            status.put("status_name", String.valueOf(step.get("name")));
            out.add(status);
        }
        return out;
    }

    /** The last status of a rid, in the last-status layout; null for an unknown rid. */
    public Map<String, Object> lastStatus(String rid) {
        List<Map<String, Object>> history = history(rid);
        if (history.isEmpty()) {
            return null;
        }
        Map<String, Object> last = history.get(0);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("rid", rid);
        out.put("date", ((Number) last.get("date")).longValue() / 1_000_000L);
        out.put("place_id", last.get("place_id"));
        out.put("place_name", last.get("place_name"));
        out.put("status_name", last.get("status_name"));
        out.put("status_id", last.get("status_id"));
        return out;
    }

    /** The payment state of an order now (OrderStatus2 ids). */
    public int payState(Map<String, Object> order) {
        if (!"card".equals(String.valueOf(order.getOrDefault("pay_type", "card")))) {
            return 1;
        }
        long payAfter = config.get("pay_after_seconds") instanceof Number ? ((Number) config.get("pay_after_seconds")).longValue() : 0;
        if (clock.getAsLong() / 1000 - created(order) < payAfter) {
            return 2;
        }
        return Boolean.TRUE.equals(order.get("pay_fails")) ? 3 : 4;
    }

    private Map<String, Object> orderStatus(Map<String, Object> order) {
        int state = reachedStep(order);
        int payState = payState(order);
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> item : items(order)) {
            Map<String, Object> status = new LinkedHashMap<>();
            status.put("rid", String.valueOf(item.get("rid")));
            status.put("state", state);
            status.put("pay_state", payState);
            items.add(status);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("order_uid", String.valueOf(order.get("uid")));
        out.put("items", items);
        return out;
    }

    private Map<String, Object> trackingInfo(Map<String, Object> order) {
        String trackNumber = String.valueOf(order.getOrDefault("track_number", order.get("uid")));
        Map<Long, List<Object>> ridsByShipment = new LinkedHashMap<>();
        for (Map<String, Object> item : items(order)) {
            long shipment = item.get("shipment") instanceof Number ? ((Number) item.get("shipment")).longValue() : 0;
            ridsByShipment.computeIfAbsent(shipment, k -> new ArrayList<>()).add(String.valueOf(item.get("rid")));
        }
        List<Object> shipments = new ArrayList<>();
        for (Map.Entry<Long, List<Object>> e : ridsByShipment.entrySet()) {
            String number = trackNumber + "-" + (e.getKey() + 1);
            Map<String, Object> shipment = new LinkedHashMap<>();
            shipment.put("track_number", number);
            shipment.put("url", "https://tracking.shop.example/track/" + number);
            shipment.put("rids", e.getValue());
            shipments.add(shipment);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("shipments", shipments);
        out.put("delivery_service", String.valueOf(order.getOrDefault("delivery_service", "wb_pvz")));
        out.put("is_active", reachedStep(order) < steps().size() - 1);
        out.put("track_number", trackNumber);
        out.put("shardkey", String.valueOf(order.getOrDefault("shard_key", "1")));
        return out;
    }

    /** The index of the last step the order's products have reached (0 at least). */
    private int reachedStep(Map<String, Object> order) {
        long elapsedMinutes = Math.max(0, clock.getAsLong() / 1000 - created(order)) / 60;
        List<Map<String, Object>> steps = steps();
        int reached = 0;
        for (int i = 0; i < steps.size(); i++) {
            if (minutes(steps.get(i)) <= elapsedMinutes) {
                reached = i;
            }
        }
        return reached;
    }

    private Map<String, Object> place(Map<String, Object> order, String kind) {
        Object place = "office".equals(kind) ? order.get("office") : config.get(kind);
        if (place instanceof Map) {
            @SuppressWarnings("unchecked")
            Map<String, Object> map = (Map<String, Object>) place;
            return map;
        }
        Map<String, Object> unknown = new LinkedHashMap<>();
        unknown.put("id", "0");
        unknown.put("name", kind);
        return unknown;
    }

    private static long minutes(Map<String, Object> step) {
        return step.get("after_minutes") instanceof Number ? ((Number) step.get("after_minutes")).longValue() : 0;
    }

    private static long created(Map<String, Object> order) {
        return order.get("created") instanceof Number ? ((Number) order.get("created")).longValue() : 0;
    }

    private static String stickerOf(Map<String, Object> order) {
        return order.get("sticker") == null ? "0" : String.valueOf(order.get("sticker"));
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> items(Map<String, Object> order) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object item : listOf(order.get("items"))) {
            if (item instanceof Map) {
                out.add((Map<String, Object>) item);
            }
        }
        return out;
    }

    private static List<?> listOf(Object value) {
        return value instanceof List ? (List<?>) value : new ArrayList<>();
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> steps() {
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (config) {
            for (Object step : listOf(config.get("status_steps"))) {
                out.add((Map<String, Object>) Json.copy(step));
            }
        }
        if (out.isEmpty()) {
            throw new StubException(500, "seed section " + SECTION + " has no status_steps");
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> rawOrders() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object order : orders) {
            if (order instanceof Map) {
                out.add((Map<String, Object>) order);
            }
        }
        return out;
    }

    /** A copy of the stored order with this uid, or null. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> order(String uid) {
        synchronized (orders) {
            for (Map<String, Object> order : rawOrders()) {
                if (uid.equals(String.valueOf(order.get("uid")))) {
                    return (Map<String, Object>) Json.copy(order);
                }
            }
        }
        return null;
    }

    /** A copy of the stored order holding this rid, or null. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> orderOfRid(String rid) {
        synchronized (orders) {
            for (Map<String, Object> order : rawOrders()) {
                for (Map<String, Object> item : items(order)) {
                    if (rid.equals(String.valueOf(item.get("rid")))) {
                        return (Map<String, Object>) Json.copy(order);
                    }
                }
            }
        }
        return null;
    }
}
