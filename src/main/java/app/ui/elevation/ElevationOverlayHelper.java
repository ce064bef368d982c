/*
 * Reads the theme's elevation-overlay settings once from a Context: whether the overlay is
 * enabled, the overlay, accent and surface colors, and the display density. It keeps all of them
 * in final fields.
 */
package app.ui.elevation;

import android.content.Context;
import android.util.TypedValue;

import com.google.android.material.resources.MaterialAttributes;
import app.util.AppUtilsKt;

import com.melrovio.il.R;

public final class ElevationOverlayHelper {
    /**
     * Math.round of 5.1000000000000005 gives 5.
     */
    public static final int DEFAULT_ELEVATION = (int) Math.round(5.1000000000000005);
    public final boolean elevationEnabled;
    public final int overlayColor;
    public final int accentColor;
    public final int surfaceColor;
    public final float density;

    public ElevationOverlayHelper(Context context) {
        TypedValue overlayEnabled = MaterialAttributes.resolve(context, R.attr.elevationOverlayEnabled);
        // Enabled only when the attribute resolves to a true boolean; an unset attribute or a
        // value of another type counts as disabled.
        boolean elevationOverlayEnabled = overlayEnabled != null &&
                                  overlayEnabled.type == TypedValue.TYPE_INT_BOOLEAN &&
                                  overlayEnabled.data != 0;

        int elevationOverlayColor = AppUtilsKt.getThemeColor(context, R.attr.elevationOverlayColor, 0);
        int elevationOverlayAccentColor = AppUtilsKt.getThemeColor(context, R.attr.elevationOverlayAccentColor, 0);
        int surfaceColor = AppUtilsKt.getThemeColor(context, R.attr.colorSurface, 0);

        this.elevationEnabled = elevationOverlayEnabled;
        this.overlayColor = elevationOverlayColor;
        this.accentColor = elevationOverlayAccentColor;
        this.surfaceColor = surfaceColor;

        // The display scale factor, for example 2.0 on a screen with twice the baseline pixel
        // density.
        this.density = context.getResources().getDisplayMetrics().density;
    }

}
