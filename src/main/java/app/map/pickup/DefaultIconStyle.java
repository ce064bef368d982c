/*
 * Builds a new IconStyle on each invoke for unselected pickup-point placemarks: tappable rectangle
 * (0,0)–(1,1), anchored at the icon centre, z-index 1. That is the lowest of the three placemark
 * styles, so clusters and selected markers draw above it.
 */
package app.map.pickup;

import android.graphics.PointF;

import com.yandex.mapkit.map.IconStyle;
import com.yandex.mapkit.map.Rect;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultIconStyle extends Lambda implements Function0 {

   public static final DefaultIconStyle INSTANCE = new DefaultIconStyle();


   public DefaultIconStyle() {
      super(0);
   }

   @Override
   public final Object invoke() {
      IconStyle style = new IconStyle();
      style.setTappableArea(new Rect(new PointF(0.0F, 0.0F), new PointF(1.0F, 1.0F)));
      style.setAnchor(new PointF(0.5F, 0.5F));
      style.setZIndex(1.0F);
      return style;
   }
}
