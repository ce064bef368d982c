package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Pick-up points (offices) and the geocoder, as the app's PickUpRepository and GeocoderRepository
 * call them:
 * <ul>
 * <li>GET https://delivery-points.example/api/v1/wbx/pvz/all: every active office as
 *     {"coordinates": [lat, lon], "id", "type_point", "address", "local"} (PickUpPoint).</li>
 * <li>POST https://delivery-points.example/api/v1/pvz with a JSON array of office ids: the details
 *     of the known ones, in the order asked (PickUpPointDetail: "type_point", "is_site_active",
 *     "office_id", "poo_id", "country_id", "locale", "address", "coordinates" {latitude,
 *     longitude}, "way_info", "rate", "path_img_count", "work_time", "fitting_rooms").</li>
 * <li>GET https://delivery-points.example/api/v1/pvz-by-delivery-point/{lat}/{lon}: the office
 *     serving a courier address, {"office_id"}: the nearest courier office (flag "courier") of the
 *     country of the nearest office, if it lies within that office's "courier_radius_km"; else
 *     {"office_id": 0}, an id no office has (the address is outside every courier zone).</li>
 * <li>GET https://geocode-maps.yandex.ru/1.x/?geocode=...: "lon,lat" is a reverse search (the
 *     seed addresses nearest to the point, within {@link #REVERSE_RADIUS_KM}); any other text is a
 *     forward search: addresses whose text holds every word of the query (case-insensitive), only
 *     those with a house number when kind=house, nearest to "ll" first, at most "results" of them.
 *     The answer has the Yandex layout the app's YandexGeocoderAddress reads, with the address
 *     components named country, locality, street, house.</li>
 * </ul>
 * Seed section "pick_up_points": {"offices": [{"id", "type_point", "country" (code), "country_id",
 * "address", "lat", "lon", "active", "courier", "courier_radius_km", "way_info", "rate", "photos",
 * "work_time", "fitting_rooms"}], "addresses": [{"country", "city", "street", "house", "lat",
 * "lon"}]}.
 */
public final class PickUpPointsArea implements Area {
    public static final String SECTION = "pick_up_points";
    /** A reverse search finds the addresses within this distance of the point. */
    public static final double REVERSE_RADIUS_KM = 1.0;
    private static final int DEFAULT_RESULTS = 10;

    private final Map<String, Object> section;

    public PickUpPointsArea(Seed seed) {
        this.section = seed.section(SECTION);
    }

    @Override
    public void register(Router router) {
        router.get("/api/v1/wbx/pvz/all", request -> StubResponse.json(allPoints()));
        router.post("/api/v1/pvz", request -> StubResponse.json(details(idsOf(request.body))));
        router.get("/api/v1/pvz-by-delivery-point/{lat}/{lon}", request -> {
            double lat = number(request.pathParam("lat"));
            double lon = number(request.pathParam("lon"));
            Long officeId = courierOffice(lat, lon);
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("office_id", officeId == null ? 0L : officeId);
            return StubResponse.json(body);
        });
        router.get("/1.x/", request -> {
            String geocode = request.requireParam("geocode").trim();
            int results = request.doubleParam("results") == null ? DEFAULT_RESULTS : request.doubleParam("results").intValue();
            double[] point = parsePoint(geocode);
            List<Map<String, Object>> found;
            if (point != null) {
                found = reverse(point[1], point[0], results);
            } else {
                double[] near = request.param("ll") == null ? null : parsePoint(request.param("ll"));
                found = forward(geocode, request.param("kind"), near == null ? null : new double[]{near[1], near[0]}, results);
            }
            return StubResponse.json(geocoderAnswer(found));
        });
    }

    /** Every active office in the list layout. */
    public List<Map<String, Object>> allPoints() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> office : offices()) {
            if (!isActive(office)) {
                continue;
            }
            Map<String, Object> point = new LinkedHashMap<>();
            List<Object> coordinates = new ArrayList<>();
            coordinates.add(number(office.get("lat")));
            coordinates.add(number(office.get("lon")));
            point.put("coordinates", coordinates);
            point.put("id", office.get("id"));
            point.put("type_point", office.getOrDefault("type_point", 1L));
            point.put("address", office.get("address"));
            point.put("local", String.valueOf(office.get("country")).toLowerCase(Locale.ROOT));
            out.add(point);
        }
        return out;
    }

    /** The details of the offices with these ids, in this order; unknown ids are left out. */
    public List<Map<String, Object>> details(List<Long> ids) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<Map<String, Object>> offices = offices();
        for (Long id : ids) {
            for (Map<String, Object> office : offices) {
                if (id.equals(office.get("id"))) {
                    out.add(detail(office));
                    break;
                }
            }
        }
        return out;
    }

    /** The courier office serving this point, or null when the point lies outside every zone. */
    public Long courierOffice(double lat, double lon) {
        Map<String, Object> best = null;
        double bestKm = Double.MAX_VALUE;
        for (Map<String, Object> office : offices()) {
            if (!isActive(office) || !Boolean.TRUE.equals(office.get("courier"))) {
                continue;
            }
            double km = MarketingInfoArea.distanceKm(lat, lon, number(office.get("lat")), number(office.get("lon")));
            if (km < bestKm) {
                bestKm = km;
                best = office;
            }
        }
        if (best == null || bestKm > number(best.getOrDefault("courier_radius_km", 0L))) {
            return null;
        }
        return (Long) best.get("id");
    }

    /** The seed addresses within {@link #REVERSE_RADIUS_KM} of the point, nearest first. */
    public List<Map<String, Object>> reverse(double lat, double lon, int results) {
        List<Map<String, Object>> near = new ArrayList<>();
        for (Map<String, Object> address : addresses()) {
            if (distanceTo(address, lat, lon) <= REVERSE_RADIUS_KM) {
                near.add(address);
            }
        }
        near.sort(Comparator.comparingDouble(a -> distanceTo(a, lat, lon)));
        return near.subList(0, Math.min(results, near.size()));
    }

    /**
     * The seed addresses whose text holds every word of the query; kind "house" keeps those with a
     * house number. Nearest to near (lat, lon) first when given, else in seed order.
     */
    public List<Map<String, Object>> forward(String query, String kind, double[] near, int results) {
        String[] words = query.replace("\"", " ").replace(",", " ").toLowerCase(Locale.ROOT).trim().split("\\s+");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> address : addresses()) {
            if ("house".equals(kind) && isBlank(address.get("house"))) {
                continue;
            }
            String text = formatted(address).toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String word : words) {
                if (!word.isEmpty() && !text.contains(word)) {
                    all = false;
                    break;
                }
            }
            if (all) {
                found.add(address);
            }
        }
        if (near != null) {
            found.sort(Comparator.comparingDouble(a -> distanceTo(a, near[0], near[1])));
        }
        return found.subList(0, Math.min(results, found.size()));
    }

    private Map<String, Object> detail(Map<String, Object> office) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("type_point", office.getOrDefault("type_point", 1L));
        out.put("is_site_active", isActive(office));
        out.put("office_id", office.get("id"));
        out.put("poo_id", null);
        out.put("country_id", office.getOrDefault("country_id", 0L));
        out.put("locale", String.valueOf(office.get("country")).toLowerCase(Locale.ROOT));
        out.put("address", office.get("address"));
        Map<String, Object> coordinates = new LinkedHashMap<>();
        coordinates.put("latitude", number(office.get("lat")));
        coordinates.put("longitude", number(office.get("lon")));
        out.put("coordinates", coordinates);
        out.put("way_info", office.get("way_info"));
        out.put("rate", String.valueOf(office.getOrDefault("rate", "")));
        out.put("path_img_count", office.getOrDefault("photos", 0L));
        out.put("work_time", String.valueOf(office.getOrDefault("work_time", "")));
        out.put("fitting_rooms", office.get("fitting_rooms"));
        return out;
    }

    private static Map<String, Object> geocoderAnswer(List<Map<String, Object>> addresses) {
        List<Object> members = new ArrayList<>();
        for (Map<String, Object> address : addresses) {
            List<Object> components = new ArrayList<>();
            component(components, "country", address.get("country"));
            component(components, "locality", address.get("city"));
            component(components, "street", address.get("street"));
            component(components, "house", address.get("house"));
            Map<String, Object> yandexAddress = new LinkedHashMap<>();
            yandexAddress.put("country_code", String.valueOf(address.get("country")).toUpperCase(Locale.ROOT));
            yandexAddress.put("formatted", formatted(address));
            yandexAddress.put("Components", components);
            Map<String, Object> meta = new LinkedHashMap<>();
            meta.put("precision", isBlank(address.get("house")) ? "street" : "exact");
            meta.put("text", formatted(address));
            meta.put("kind", isBlank(address.get("house")) ? "street" : "house");
            meta.put("Address", yandexAddress);
            Map<String, Object> point = new LinkedHashMap<>();
            point.put("pos", number(address.get("lon")) + " " + number(address.get("lat")));
            Map<String, Object> geoObject = new LinkedHashMap<>();
            geoObject.put("metaDataProperty", Map.of("GeocoderMetaData", meta));
            geoObject.put("Point", point);
            members.add(Map.of("GeoObject", geoObject));
        }
        Map<String, Object> collection = new LinkedHashMap<>();
        collection.put("featureMember", members);
        return Map.of("response", Map.of("GeoObjectCollection", collection));
    }

    private static void component(List<Object> components, String name, Object value) {
        if (!isBlank(value)) {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("kind", name);
            c.put("name", String.valueOf(value));
            components.add(c);
        }
    }

    /** "city, street, house". */
    private static String formatted(Map<String, Object> address) {
        StringBuilder out = new StringBuilder();
        for (String key : new String[]{"city", "street", "house"}) {
            Object value = address.get(key);
            if (!isBlank(value)) {
                if (out.length() > 0) {
                    out.append(", ");
                }
                out.append(value);
            }
        }
        return out.toString();
    }

    /** "a,b" or "a b" as two numbers (the geocoder's "lon,lat"), else null. */
    private static double[] parsePoint(String text) {
        String[] parts = text.replace("\"", "").trim().split("[,\\s]+");
        if (parts.length != 2) {
            return null;
        }
        try {
            return new double[]{Double.parseDouble(parts[0]), Double.parseDouble(parts[1])};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static List<Long> idsOf(String body) {
        Object parsed;
        try {
            parsed = Json.parse(body == null ? "" : body);
        } catch (RuntimeException e) {
            throw new StubException(400, "body is not a JSON array of ids");
        }
        if (!(parsed instanceof List)) {
            throw new StubException(400, "body is not a JSON array of ids");
        }
        List<Long> ids = new ArrayList<>();
        for (Object item : (List<?>) parsed) {
            if (item instanceof Number) {
                ids.add(((Number) item).longValue());
            }
        }
        return ids;
    }

    private static double distanceTo(Map<String, Object> place, double lat, double lon) {
        return MarketingInfoArea.distanceKm(lat, lon, number(place.get("lat")), number(place.get("lon")));
    }

    private static boolean isActive(Map<String, Object> office) {
        return !Boolean.FALSE.equals(office.get("active"));
    }

    private static boolean isBlank(Object value) {
        return value == null || String.valueOf(value).trim().isEmpty();
    }

    private static double number(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        try {
            return Double.parseDouble(String.valueOf(value));
        } catch (NumberFormatException e) {
            throw new StubException(400, "not a number: " + value);
        }
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> list(String key) {
        synchronized (section) {
            Object value = section.get(key);
            List<Map<String, Object>> out = new ArrayList<>();
            if (value instanceof List) {
                for (Object item : (List<Object>) value) {
                    out.add((Map<String, Object>) Json.copy(item));
                }
            }
            return out;
        }
    }

    private List<Map<String, Object>> offices() {
        return list("offices");
    }

    private List<Map<String, Object>> addresses() {
        return list("addresses");
    }
}
