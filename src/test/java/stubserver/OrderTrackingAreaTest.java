package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Order tracking: statuses and payment move on with the server's clock. */
public class OrderTrackingAreaTest {
    private static final MediaType JSON = MediaType.get("application/json");

    private StubServer server;
    private final OkHttpClient client = new OkHttpClient();

    private static Map<String, Object> step(long minutes, String id, String name, String place) {
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("after_minutes", minutes);
        s.put("id", id);
        s.put("name", name);
        s.put("place", place);
        return s;
    }

    private static Map<String, Object> item(String rid, long shipment) {
        Map<String, Object> i = new LinkedHashMap<>();
        i.put("rid", rid);
        i.put("nm_id", 1L);
        i.put("name", "Item " + rid);
        i.put("shipment", shipment);
        return i;
    }

    private static Seed seed(long ageMinutes) {
        Map<String, Object> tracking = new LinkedHashMap<>();
        tracking.put("status_steps", List.of(
                step(0, "1", "Accepted", "warehouse"),
                step(10, "2", "Sorted", "sorting"),
                step(60, "3", "At the pick-up point", "office")));
        tracking.put("pay_after_seconds", 30L);
        tracking.put("warehouse", Map.of("id", "507", "name", "Warehouse"));
        tracking.put("sorting", Map.of("id", "1733", "name", "Sorting centre"));
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("uid", "o-1");
        order.put("customer_id", "42");
        order.put("sticker", "s-1");
        order.put("age_minutes", ageMinutes);
        order.put("pay_type", "card");
        order.put("office", Map.of("id", "10001", "name", "Office 10001"));
        order.put("track_number", "T1");
        order.put("items", List.of(item("r-1", 0), item("r-2", 1)));
        List<Object> orders = new ArrayList<>();
        orders.add(order);
        Map<String, Object> root = new LinkedHashMap<>();
        root.put(OrderTrackingArea.SECTION, tracking);
        root.put(OrderTrackingArea.ORDERS_LIST, orders);
        return new Seed(root);
    }

    @Before
    public void start() throws Exception {
        server = StubServer.start(0, seed(90));
    }

    @After
    public void stop() {
        server.stop();
    }

    private Object call(String method, String pathAndQuery, String body, int expectedStatus) throws Exception {
        Request request = new Request.Builder()
                .url(server.getBaseUrl() + pathAndQuery)
                .method(method, body == null ? null : RequestBody.create(body, JSON))
                .build();
        try (Response response = client.newCall(request).execute()) {
            assertEquals(expectedStatus, response.code());
            return Json.parse(response.body().string());
        }
    }

    @Test
    public void statusesAndPaymentMoveOnWithTime() {
        AtomicLong now = new AtomicLong(1_000_000_000_000L);
        OrderTrackingArea area = new OrderTrackingArea(seed(0), now::get);
        assertEquals("Accepted", area.lastStatus("r-1").get("status_name"));
        assertEquals(1, area.history("r-1").size());
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("created", now.get() / 1000);
        order.put("pay_type", "card");
        assertEquals(2, area.payState(order));

        now.addAndGet(15 * 60 * 1000L);
        assertEquals("Sorted", area.lastStatus("r-1").get("status_name"));
        assertEquals(4, area.payState(order));

        now.addAndGet(60 * 60 * 1000L);
        List<Map<String, Object>> history = area.history("r-2");
        assertEquals(3, history.size());
        assertEquals("At the pick-up point", history.get(0).get("status_name"));
        assertEquals("Office 10001", history.get(0).get("place_name"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void answersTheAppsRequests() throws Exception {
        List<Map<String, Object>> last = (List<Map<String, Object>>) call("POST", "/api/v2/last-status?user_id=1",
                "{\"ids\": [\"r-1\", \"unknown\"]}", 200);
        assertEquals(1, last.size());
        assertEquals("At the pick-up point", last.get(0).get("status_name"));

        Map<String, Object> stat = (Map<String, Object>) call("POST", "/api/v2/orders_stat",
                "{\"sticker\": \"s-1\", \"orders\": [\"o-1\"]}", 200);
        List<Map<String, Object>> data = (List<Map<String, Object>>) stat.get("data");
        assertEquals("o-1", data.get(0).get("order_uid"));
        Map<String, Object> product = ((List<Map<String, Object>>) data.get(0).get("items")).get(0);
        assertEquals(4L, product.get("pay_state"));
        assertEquals(2L, product.get("state"));
        Map<String, Object> otherSticker = (Map<String, Object>) call("POST", "/api/v2/orders_stat",
                "{\"sticker\": \"s-2\", \"orders\": [\"o-1\"]}", 200);
        assertTrue(((List<?>) otherSticker.get("data")).isEmpty());

        Map<String, Object> tracking = (Map<String, Object>) call("GET", "/api/v1/order?id=o-1&customer=42", null, 200);
        assertEquals(2, ((List<?>) tracking.get("shipments")).size());
        assertEquals(false, tracking.get("is_active"));
        call("GET", "/api/v1/order?id=o-1&customer=7", null, 404);

        List<Map<String, Object>> history = (List<Map<String, Object>>) call("GET", "/api/v2/rid/r-2?user_id=1", null, 200);
        assertEquals(3, history.size());
        assertEquals("3", history.get(0).get("status_id"));
        call("GET", "/api/v2/rid/nope?user_id=1", null, 404);
    }
}
