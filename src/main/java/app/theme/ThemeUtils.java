package app.theme;

import android.content.Context;

import app.util.AppUtilsKt;

/**
 * Theme lookups for Java callers.
 */
public final class ThemeUtils {
    private ThemeUtils() {
    }

    /**
     * The colour of a theme attribute or colour resource; 0 when the theme does not set it.
     */
    public static int getThemeColor(Context context, int res) {
        return AppUtilsKt.getThemeColor(context, res);
    }
}
