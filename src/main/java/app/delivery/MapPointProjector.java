/*
 * Holds styleable attribute id arrays for several custom views, and projects a geographic point to
 * Web Mercator unit coordinates. The arrays are constants that the projection does not use.
 */
package app.delivery;

import android.graphics.PointF;

import kotlin.jvm.internal.Intrinsics;
import app.util.MathUtils;

import com.google.android.gms.maps.model.LatLng;
import com.melrovio.il.R;
import com.yandex.mapkit.ScreenPoint;
import com.yandex.mapkit.geometry.Point;

public final class MapPointProjector {
    /**
     * Each array fixes an attribute order, so when it is passed to obtainStyledAttributes a
     * value's index equals its id's position here.
     */
    public static final int[] ACTION_ATTRS = {R.attr.actionColor, R.attr.backgroundColor, R.attr.messageColor};
    public static final int[] COLLAPSE_ATTRS = {R.attr.collapse_contentGroup, R.attr.collapse_icon, R.attr.collapse_subTitleEnabled, R.attr.collapse_title};
    public static final int[] BUBBLE_ATTRS = {R.attr.bubbleColor, R.attr.bubbleSize, R.attr.bubbleTextColor, R.attr.bubbleTextSize, R.attr.handleColor, R.attr.hideScrollbar, R.attr.showBubble, R.attr.showTrack, R.attr.trackColor};
    public static final int[] TEXT_ATTRS = {android.R.attr.text};
    public static final int[] DOT_INDICATOR_ATTRS = {R.attr.spi_dotColor, R.attr.spi_dotMinimumSize, R.attr.spi_dotSelectedColor, R.attr.spi_dotSelectedSize, R.attr.spi_dotSize, R.attr.spi_dotSpacing, R.attr.spi_looped, R.attr.spi_orientation, R.attr.spi_visibleDotCount, R.attr.spi_visibleDotThreshold};
    public static final int[] SEARCH_VIEW_ATTRS = {android.R.attr.focusable, android.R.attr.maxWidth, android.R.attr.hint, android.R.attr.inputType, android.R.attr.imeOptions, R.attr.closeIcon, R.attr.commitIcon, R.attr.defaultQueryHint, R.attr.goIcon, R.attr.iconifiedByDefault, R.attr.layout, R.attr.leftIcon, R.attr.queryBackground, R.attr.queryHint, R.attr.searchHintIcon, R.attr.searchIcon, R.attr.submitBackground, R.attr.suggestionRowLayout, R.attr.voiceIcon};

    // Web Mercator projection of a geographic point into unit coordinates
    public ScreenPoint toScreenPoint(Point worldLocation) {
        Intrinsics.checkNotNullParameter(worldLocation, "worldLocation");
        LatLng latLng = new LatLng(worldLocation.getLatitude(), worldLocation.getLongitude());
        // Longitude maps linearly: -180 gives 0, 0 gives 0.5 and 180 gives 1.
        double x = 0.5 + (latLng.longitude / 360);
        double y0 = Math.sin(Math.toRadians(latLng.latitude));
        // This equals 0.5 − ln((1+sin φ)/(1−sin φ))/(4π). The equator gives 0.5 and northern
        // latitudes give smaller values, putting north at the top; at ±90 degrees the logarithm is
        // infinite.
        double y = 0.5 + (Math.log((1 + y0) / (1 - y0)) * 0.5 / (2 * -3.141592653589793));
        // Multiplying by 1 keeps the unit world size; the coordinates are narrowed to float here.
        PointF pointF = new PointF((float)(x * (double)1), (float)(y * (double)1));
        return new ScreenPoint(MathUtils.clampUnit(pointF.x), MathUtils.clampUnit(pointF.y));
    }
}
