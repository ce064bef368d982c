package stubserver;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Marketing info (client info) as the app's MarketingInfoDataSource loads it:
 * GET https://marketing-info.shop.example/marketing-info/api/v3/xclientinfo
 *     ?client=android&locale={code}&lang={lang}&lat={lat}&lng={lng}
 * Answer: {"xclientinfo": "name=value&..."} (com.melrovio.il.global.model.ClientInfo).
 * Seed section "marketing_info": country code → {"params": "...", "regions": [{"name", "lat",
 * "lng", "dest"}]}. The answer is the country's params, then locale and lang as asked, then
 * "dest" of the region nearest to the given point (the first region when no point is given).
 */
public final class MarketingInfoArea implements Area {
    public static final String SECTION = "marketing_info";

    private final Map<String, Object> countries;

    public MarketingInfoArea(Seed seed) {
        this.countries = seed.section(SECTION);
    }

    @Override
    public void register(Router router) {
        router.get("/marketing-info/api/v3/xclientinfo", request -> {
            String locale = request.requireParam("locale").toLowerCase(Locale.ROOT);
            Double lat = request.doubleParam("lat");
            Double lng = request.doubleParam("lng");
            String clientInfo = clientInfo(locale, request.param("lang"), lat, lng);
            if (clientInfo == null) {
                throw new StubException(404, "unknown locale " + locale);
            }
            return StubResponse.json(Map.of("xclientinfo", clientInfo));
        });
    }

    /** The client info for this country and point, or null for a country the server doesn't know. */
    @SuppressWarnings("unchecked")
    public String clientInfo(String countryCode, String lang, Double lat, Double lng) {
        Map<String, Object> country;
        synchronized (countries) {
            Object value = countries.get(countryCode.toLowerCase(Locale.ROOT));
            if (!(value instanceof Map)) {
                return null;
            }
            country = (Map<String, Object>) Json.copy(value);
        }
        StringBuilder out = new StringBuilder(String.valueOf(country.getOrDefault("params", "")));
        append(out, "locale", countryCode.toLowerCase(Locale.ROOT));
        if (lang != null) {
            append(out, "lang", lang);
        }
        Object regions = country.get("regions");
        if (regions instanceof List && !((List<?>) regions).isEmpty()) {
            Map<String, Object> nearest = null;
            double best = Double.MAX_VALUE;
            for (Object item : (List<Object>) regions) {
                Map<String, Object> region = (Map<String, Object>) item;
                if (lat == null || lng == null) {
                    nearest = region;
                    break;
                }
                double d = distanceKm(lat, lng, number(region.get("lat")), number(region.get("lng")));
                if (d < best) {
                    best = d;
                    nearest = region;
                }
            }
            append(out, "dest", String.valueOf(nearest.get("dest")));
        }
        return out.toString();
    }

    private static void append(StringBuilder out, String name, String value) {
        if (out.length() > 0) {
            out.append('&');
        }
        out.append(name).append('=').append(value);
    }

    private static double number(Object value) {
        return value instanceof Number ? ((Number) value).doubleValue() : Double.NaN;
    }

    /** Great-circle distance. */
    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = p2 - p1;
        double dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2)
                + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
