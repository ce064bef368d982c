package stubserver;

import java.util.Locale;
import java.util.Map;

/**
 * Remote configuration per country, as the app's RemoteConfigurationDataSource loads it:
 * GET https://settings.shop.example/api/v1/settings/locales/{code} (lower-case country code).
 * The body has the shape of com.melrovio.il.global.model.RemoteConfiguration (delivery,
 * catalog_params, custom_fee, payment_types, show_catalog_delivery_dates, default_client_info,
 * basic_catalog_params, urls). Seed section "remote_configuration": country code → configuration.
 */
public final class SettingsArea implements Area {
    public static final String SECTION = "remote_configuration";

    private final Map<String, Object> configurations;

    public SettingsArea(Seed seed) {
        this.configurations = seed.section(SECTION);
    }

    @Override
    public void register(Router router) {
        router.get("/api/v1/settings/locales/{code}", request -> {
            Object configuration = configuration(request.pathParam("code"));
            if (configuration == null) {
                throw new StubException(404, "unknown locale " + request.pathParam("code"));
            }
            return StubResponse.json(configuration);
        });
    }

    /** A copy of the configuration of this country, or null when the server has none. */
    public Object configuration(String countryCode) {
        synchronized (configurations) {
            Object value = configurations.get(countryCode.toLowerCase(Locale.ROOT));
            return value == null ? null : Json.copy(value);
        }
    }

    /** Replaces (or adds) the configuration of a country; null removes it. */
    public void setConfiguration(String countryCode, Map<String, Object> configuration) {
        synchronized (configurations) {
            String key = countryCode.toLowerCase(Locale.ROOT);
            if (configuration == null) {
                configurations.remove(key);
            } else {
                configurations.put(key, Json.copy(configuration));
            }
        }
    }
}
