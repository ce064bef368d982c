/*
 * Builds a new IconStyle on each invoke for the selected pickup-point placemark: tappable
 * rectangle (0,0)–(1,1), with the bottom-centre anchor on the location. At z-index 3 it draws
 * above clusters (2) and default markers (1).
 */
package app.map.pickup;

import android.graphics.PointF;

import com.yandex.mapkit.map.IconStyle;
import com.yandex.mapkit.map.Rect;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SelectedIconStyle extends Lambda implements Function0 {

   public static final SelectedIconStyle INSTANCE = new SelectedIconStyle();


   public SelectedIconStyle() {
      super(0);
   }

   @Override
   public final Object invoke() {
      IconStyle style = new IconStyle();
      style.setTappableArea(new Rect(new PointF(0.0F, 0.0F), new PointF(1.0F, 1.0F)));
      style.setAnchor(new PointF(0.5F, 1.0F));
      style.setZIndex(3.0F);
      return style;
   }
}
