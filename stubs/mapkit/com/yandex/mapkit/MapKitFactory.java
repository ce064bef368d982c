// Stand-in for Yandex MapKit (not served): keeps the API key and locale in memory and hands out one MapKit instance; contacts no service.
package com.yandex.mapkit;

import android.content.Context;

public final class MapKitFactory {
    private static final MapKit INSTANCE = new MapKit();
    private static volatile String apiKey;
    private static volatile String locale;

    private MapKitFactory() {
    }

    public static void setApiKey(String key) {
        apiKey = key;
    }

    public static void setLocale(String value) {
        locale = value;
    }

    /** Does nothing beyond making getInstance usable; getInstance works without it as well. */
    public static void initialize(Context context) {
    }

    public static MapKit getInstance() {
        return INSTANCE;
    }

    /** The key last given to setApiKey, or null (for tests). */
    public static String getApiKey() {
        return apiKey;
    }

    /** The locale last given to setLocale, or null (for tests). */
    public static String getLocale() {
        return locale;
    }
}
