package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The product card's endpoints work on the seed catalog. */
public class ProductCardAreaTest {
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = StubServer.start(0, Seed.load(java.nio.file.Path.of(Seed.DEFAULT_FILE)));
    }

    @After
    public void stop() {
        server.stop();
    }

    private Object get(String host, String path, int expectedStatus) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.getBaseUrl() + path).openConnection();
        connection.setRequestProperty(StubServer.ORIGINAL_HOST_HEADER, host);
        connection.setRequestProperty("X-Client-Name", "android");
        assertEquals(expectedStatus, connection.getResponseCode());
        InputStream in = expectedStatus < 400 ? connection.getInputStream() : connection.getErrorStream();
        return Json.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void cardShowsProductDetailsSellerSimilarAndReviews() throws Exception {
        Map<String, Object> catalog = (Map<String, Object>) get("card.shop.example", "/cards/detail?nm=10012345;10040001&curr=rub", 200);
        List<Object> products = (List<Object>) ((Map<String, Object>) catalog.get("data")).get("products");
        assertEquals(2, products.size());
        Map<String, Object> dress = (Map<String, Object>) products.get(0);
        assertEquals(10012345L, dress.get("id"));
        assertEquals(3L, dress.get("feedbacks"));

        Map<String, Object> details = (Map<String, Object>) get("content.example", "/ru/10012345.json", 200);
        assertEquals(List.of(10012345L, 10012346L), details.get("colors"));

        Map<String, Object> legal = (Map<String, Object>) get("content.example", "/sellers/10012345.json", 200);
        assertEquals("Linea Fashion LLC", legal.get("supplierName"));
        Map<String, Object> seller = (Map<String, Object>) get("suppliers.example", "/api/v1/suppliers/7001", 200);
        assertEquals(6L, seller.get("feedbacksCount"));

        List<Object> similar = (List<Object>) get("similar.example", "/?nm=10012345", 200);
        assertTrue(!similar.contains(10012345L) && !similar.contains(10012346L) && similar.contains(10030001L));

        Map<String, Object> reviews = (Map<String, Object>) get("feedbacks.example", "/ru-feedbacks/10012345.json", 200);
        List<Object> feedbacks = (List<Object>) reviews.get("feedbacks");
        assertEquals(3, feedbacks.size());
        assertEquals("Fits well, the fabric is light.", ((Map<String, Object>) feedbacks.get(0)).get("text"));

        get("content.example", "/ru/1.json", 404);
    }
}
