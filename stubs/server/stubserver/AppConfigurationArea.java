package stubserver;

import java.util.Locale;
import java.util.Map;

/**
 * The app configuration with the minimal app version, as the app's MainRepository loads it:
 * GET https://static.storefront.example/configuration/{platform}/v1.json
 * Answer: {"minimal_app_version", "force_update", "enable_light_site_redirect",
 * "enable_force_site_redirect"} (com.melrovio.il.screens.main.fragment.ForceUpdateModel).
 * Seed section "app_configuration": platform ("android") → configuration.
 */
public final class AppConfigurationArea implements Area {
    public static final String SECTION = "app_configuration";

    private final Map<String, Object> platforms;

    public AppConfigurationArea(Seed seed) {
        this.platforms = seed.section(SECTION);
    }

    @Override
    public void register(Router router) {
        router.get("/configuration/{platform}/v1.json", request -> {
            Object configuration = configuration(request.pathParam("platform"));
            if (configuration == null) {
                throw new StubException(404, "unknown platform " + request.pathParam("platform"));
            }
            return StubResponse.json(configuration);
        });
    }

    /** A copy of the configuration of this platform, or null. */
    public Object configuration(String platform) {
        synchronized (platforms) {
            Object value = platforms.get(platform.toLowerCase(Locale.ROOT));
            return value == null ? null : Json.copy(value);
        }
    }

    /** Sets the minimal app version and whether updating is forced, e.g. for a test of the update dialog. */
    @SuppressWarnings("unchecked")
    public void setMinimalAppVersion(String platform, String version, boolean forceUpdate) {
        synchronized (platforms) {
            String key = platform.toLowerCase(Locale.ROOT);
            Object value = platforms.get(key);
            Map<String, Object> configuration;
            if (value instanceof Map) {
                configuration = (Map<String, Object>) value;
            } else {
                configuration = new java.util.LinkedHashMap<>();
                platforms.put(key, configuration);
            }
            configuration.put("minimal_app_version", version);
            configuration.put("force_update", forceUpdate);
        }
    }

    /** Sets the two site-redirect flags. */
    @SuppressWarnings("unchecked")
    public void setSiteRedirect(String platform, boolean light, boolean force) {
        synchronized (platforms) {
            Object value = platforms.get(platform.toLowerCase(Locale.ROOT));
            if (!(value instanceof Map)) {
                throw new IllegalStateException("no configuration for " + platform);
            }
            Map<String, Object> configuration = (Map<String, Object>) value;
            configuration.put("enable_light_site_redirect", light);
            configuration.put("enable_force_site_redirect", force);
        }
    }
}
