/*
 * A Runnable that holds one of two deferred actions, chosen by kind and applied to target with
 * argument. Kind 0 hands a typeface to a font callback, and any other kind sets the pick-up map's
 * focus point for a fragment and a context. The casts in run depend on the constructor having been
 * given matching objects, so a mismatched pair throws ClassCastException only when the action
 * runs.
 */
package app.map;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import app.util.AppUtilsKt;
import app.map.pickup.PickUpMapController;
import app.pickup.PickUpPointsFragment;

import com.yandex.mapkit.ScreenPoint;

import kotlin.jvm.internal.Intrinsics;

public final class DeferredAction implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    @Override
    public final void run() {
        // Every kind other than 0 takes the default branch.
        switch (this.kind) {
            case 0:
                // Delivers a loaded typeface to its callback
                ((ResourcesCompat.FontCallback) this.target).onFontRetrieved((Typeface) this.argument);
                return;
            default:
                // Centres the map focus horizontally, 268 dp from the top
                PickUpPointsFragment pickUpPointsFragment = (PickUpPointsFragment) this.target;
                Context context = (Context) this.argument;
                PickUpPointsFragment.Companion companion = PickUpPointsFragment.Companion;
                Intrinsics.checkNotNullParameter(pickUpPointsFragment, "this$0");
                Intrinsics.checkNotNullParameter(context, "$context");
                PickUpMapController mapController = pickUpPointsFragment.getMapController();
                // Example: on a screen 1080 px wide the focus x is 540 px, and focusY is 268 dp
                // converted to pixels for this context's density.
                float focusX = AppUtilsKt.getScreenWidth(context) / 2.0f;
                float focusY = AppUtilsKt.dpToPx(context, 268);
                mapController.mapView.getMapWindow().setFocusPoint(new ScreenPoint(focusX, focusY));
                return;
        }
    }

    /**
     * Arguments come in the order target, argument, kind, which differs from the field order.
     */
    public DeferredAction(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }
}
