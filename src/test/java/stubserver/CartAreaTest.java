package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.crypto.Cipher;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The cart area of the stub server over HTTP: user storage, the payment key, orders and 3-D Secure. */
public class CartAreaTest {
    private static final MediaType JSON = MediaType.get("application/json");

    private StubServer server;
    private final OkHttpClient client = new OkHttpClient.Builder().followRedirects(false).build();

    @Before
    public void start() throws Exception {
        Map<String, Object> root = new LinkedHashMap<>();
        Map<String, Object> cart = new LinkedHashMap<>();
        cart.put("declined_cards", List.of("4000000000000002"));
        root.put(CartArea.SECTION, cart);
        server = StubServer.start(0, new Seed(root));
    }

    @After
    public void stop() {
        server.stop();
    }

    private Response call(String host, String method, String pathAndQuery, String body, String token) throws Exception {
        Request.Builder builder = new Request.Builder()
                .url(server.getBaseUrl() + pathAndQuery)
                .header(StubServer.ORIGINAL_HOST_HEADER, host)
                .method(method, body == null ? null : RequestBody.create(body, JSON));
        if (token != null) {
            builder.header("Authorization", "Bearer: " + token);
        }
        return client.newCall(builder.build()).execute();
    }

    private Map<String, Object> json(Response response) throws Exception {
        try (response) {
            return Json.parseObject(response.body().string());
        }
    }

    private String encrypt(String value, String pem) throws Exception {
        String base64 = pem.replace("-----BEGIN PUBLIC KEY-----", "").replace("-----END PUBLIC KEY-----", "")
                .replaceAll("\\s", "");
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(base64)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return Base64.getEncoder().encodeToString(cipher.doFinal(value.getBytes(StandardCharsets.UTF_8)));
    }

    private String order(String uid, String pan, long price, int count, long deliveryCost, long amount) throws Exception {
        String pem;
        try (Response response = call(CartArea.PAYMENTS_HOST, "GET", "/api/v1/public_key", null, null)) {
            pem = response.body().string();
        }
        List<String> rids = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            rids.add(uid + "-" + i);
        }
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("expire_month", "12");
        card.put("expire_year", "2099");
        card.put("pan", encrypt(pan, pem));
        card.put("csc", encrypt("123", pem));
        Map<String, Object> wbpay = new LinkedHashMap<>();
        wbpay.put("return_url", "https://shop.example/completed/");
        wbpay.put("card", card);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("nm_id", 1);
        item.put("chrt_id", 2);
        item.put("price", price);
        item.put("total_price", price);
        item.put("rids", rids);
        Map<String, Object> payment = new LinkedHashMap<>();
        payment.put("amount", amount);
        payment.put("goods_total", price * count);
        payment.put("delivery_cost", deliveryCost);
        payment.put("custom_fee", null);
        payment.put("currency", "ILS");
        payment.put("merchant", "m");
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("pay_type", 0);
        order.put("order_uid", uid);
        order.put("customer_id", "c1");
        order.put("items", List.of(item));
        order.put("payment", payment);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("wbpay", wbpay);
        body.put("order", order);
        return Json.write(body);
    }

    @Test
    public void newCardOrderIsPaidAfterSecurePage() throws Exception {
        Map<String, Object> placed = json(call("orders.example", "POST", "/api/v4/order?sticker=77",
                order("abc", "4111111111111111", 1500, 2, 500, 3500), null));
        assertNull(placed.get("error"));
        assertEquals("77", placed.get("sticker"));

        Map<String, Object> waiting = json(call("orders.example", "GET", "/api/v3/status?id=abc&sticker=77", null, null));
        assertEquals(4L, waiting.get("result"));
        assertEquals("https://payments.example/3ds/abc", waiting.get("auth3dsUrl"));

        try (Response page = call(CartArea.PAYMENTS_HOST, "GET", "/3ds/abc/complete", null, null)) {
            assertEquals(302, page.code());
            assertEquals("https://shop.example/completed/", page.header("Location"));
        }
        Map<String, Object> paid = json(call("orders.example", "GET", "/api/v3/status?id=abc&sticker=77", null, null));
        assertEquals(0L, paid.get("result"));
        assertEquals("411111******1111", ((Map<?, ?>) paid.get("card")).get("card_mask"));
    }

    @Test
    public void wrongTotalsAndDeclinedCardsAreRefused() throws Exception {
        Map<String, Object> wrong = json(call("orders.example", "POST", "/api/v5/order?sticker=1",
                order("x1", "4111111111111111", 1500, 2, 500, 3000), null));
        assertEquals("InvalidPaymentAmount", wrong.get("error"));

        assertNull(json(call("orders.example", "POST", "/api/v5/order?sticker=1",
                order("x2", "4000000000000002", 1500, 1, 0, 1500), null)).get("error"));
        call(CartArea.PAYMENTS_HOST, "GET", "/3ds/x2/complete", null, null).close();
        Map<String, Object> failed = json(call("orders.example", "GET", "/api/v3/status?id=x2&sticker=1", null, null));
        assertEquals(2L, failed.get("result"));
        assertEquals("NotEnoughMoneyError", failed.get("error"));
    }

    @Test
    public void storageKeepsEachUsersFiles() throws Exception {
        String file = Base64.getEncoder().encodeToString("[{\"product_id\":5}]".getBytes(StandardCharsets.UTF_8));
        assertEquals(0L, json(call(CartArea.STORAGE_HOST, "POST", "/api/v1/data/set",
                "[{\"path\":\"/cart/1/s1|1\",\"file\":\"" + file + "\"}]", "t1")).get("state"));

        List<?> folders = (List<?>) json(call(CartArea.STORAGE_HOST, "POST", "/api/v1/list", "{\"path\":\"/cart\"}", "t1")).get("body");
        assertEquals("/cart/1", ((Map<?, ?>) folders.get(0)).get("path"));
        List<?> files = (List<?>) json(call(CartArea.STORAGE_HOST, "POST", "/api/v1/list", "{\"path\":\"/cart/1\"}", "t1")).get("body");
        assertEquals("/cart/1/s1|1", ((Map<?, ?>) files.get(0)).get("path"));

        List<?> got = (List<?>) json(call(CartArea.STORAGE_HOST, "POST", "/api/v1/data/get",
                "[{\"path\":\"/cart/1/s1|1\"}]", "t1")).get("body");
        assertEquals(file, ((Map<?, ?>) got.get(0)).get("file"));
        assertTrue(((List<?>) json(call(CartArea.STORAGE_HOST, "POST", "/api/v1/list", "{\"path\":\"/cart\"}", "t2")).get("body")).isEmpty());
        assertNotNull(server.area(CartArea.class).storedFile("t1", "/cart/1/s1|1"));
    }
}
