package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The pick-up points area over HTTP: the list, details, the courier office and the geocoder. */
public class PickUpPointsAreaTest {
    private static final MediaType JSON = MediaType.get("application/json");

    private StubServer server;
    private final OkHttpClient client = new OkHttpClient();

    private static Map<String, Object> office(long id, String country, double lat, double lon, boolean active, boolean courier) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("id", id);
        o.put("type_point", 1L);
        o.put("country", country);
        o.put("country_id", 1L);
        o.put("address", "Office " + id);
        o.put("lat", lat);
        o.put("lon", lon);
        o.put("active", active);
        o.put("courier", courier);
        o.put("courier_radius_km", courier ? 10L : 0L);
        o.put("rate", "4.5");
        o.put("photos", 1L);
        o.put("work_time", "09:00-21:00");
        return o;
    }

    private static Map<String, Object> address(String city, String street, String house, double lat, double lon) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("country", "ru");
        a.put("city", city);
        a.put("street", street);
        a.put("house", house);
        a.put("lat", lat);
        a.put("lon", lon);
        return a;
    }

    @Before
    public void start() throws Exception {
        Map<String, Object> section = new LinkedHashMap<>();
        section.put("offices", List.of(
                office(1, "ru", 55.75, 37.62, true, true),
                office(2, "ru", 55.76, 37.63, true, false),
                office(3, "ru", 55.77, 37.64, false, false)));
        section.put("addresses", List.of(
                address("Moscow", "Tverskaya", "1", 55.7570, 37.6120),
                address("Moscow", "Tverskaya", "15", 55.7600, 37.6080),
                address("Moscow", "Arbat", "", 55.7520, 37.5920)));
        Map<String, Object> root = new LinkedHashMap<>();
        root.put(PickUpPointsArea.SECTION, section);
        server = StubServer.start(0, new Seed(root));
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
    @SuppressWarnings("unchecked")
    public void listsActivePointsAndDetailsInTheOrderAsked() throws Exception {
        List<Map<String, Object>> all = (List<Map<String, Object>>) call("GET", "/api/v1/wbx/pvz/all", null, 200);
        assertEquals(2, all.size());
        assertEquals(List.of(55.75, 37.62), all.get(0).get("coordinates"));
        assertEquals("ru", all.get(0).get("local"));

        List<Map<String, Object>> details = (List<Map<String, Object>>) call("POST", "/api/v1/pvz", "[2, 99, 1]", 200);
        assertEquals(2, details.size());
        assertEquals(2L, details.get(0).get("office_id"));
        assertEquals(1L, details.get(1).get("office_id"));
        assertEquals(55.75, ((Map<String, Object>) details.get(1).get("coordinates")).get("latitude"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void courierOfficeServesOnlyWithinItsZone() throws Exception {
        Map<String, Object> near = (Map<String, Object>) call("GET", "/api/v1/pvz-by-delivery-point/55.76/37.61", null, 200);
        assertEquals(1L, near.get("office_id"));
        call("GET", "/api/v1/pvz-by-delivery-point/59.93/30.31", null, 404);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void geocoderSearchesForwardAndReverse() throws Exception {
        Map<String, Object> forward = (Map<String, Object>) call("GET",
                "/1.x/?format=json&geocode=%22tverskaya%22&kind=house&results=30&ll=37.6080,55.7600", null, 200);
        List<Map<String, Object>> members = members(forward);
        assertEquals(2, members.size());
        assertEquals("Moscow, Tverskaya, 15", text(members.get(0)));

        Map<String, Object> reverse = (Map<String, Object>) call("GET", "/1.x/?format=json&geocode=37.6121,55.7571", null, 200);
        List<Map<String, Object>> found = members(reverse);
        assertTrue(!found.isEmpty());
        assertEquals("Moscow, Tverskaya, 1", text(found.get(0)));

        Map<String, Object> nothing = (Map<String, Object>) call("GET", "/1.x/?format=json&geocode=10.0,10.0", null, 200);
        assertTrue(members(nothing).isEmpty());
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> members(Map<String, Object> answer) {
        Map<String, Object> response = (Map<String, Object>) answer.get("response");
        Map<String, Object> collection = (Map<String, Object>) response.get("GeoObjectCollection");
        return (List<Map<String, Object>>) collection.get("featureMember");
    }

    @SuppressWarnings("unchecked")
    private static String text(Map<String, Object> member) {
        Map<String, Object> geoObject = (Map<String, Object>) member.get("GeoObject");
        Map<String, Object> meta = (Map<String, Object>) ((Map<String, Object>) geoObject.get("metaDataProperty")).get("GeocoderMetaData");
        return (String) meta.get("text");
    }
}
