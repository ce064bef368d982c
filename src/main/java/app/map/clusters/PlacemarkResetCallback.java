/*
 * Finishes releasing a placemark once its hide animation ends: it moves the placemark to (0, 0),
 * removes its tap callback, sets the empty icon, then runs the callback it was given.
 */
package app.map.clusters;

import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.map.Callback;
import com.yandex.mapkit.map.PlacemarkMapObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PlacemarkResetCallback implements Callback {

    public final PlacemarkMapObject placemark;

    public final PlacemarkManager owner;

    public final Function0<Unit> callback;

    public PlacemarkResetCallback(
            PlacemarkMapObject placemark,
            PlacemarkManager owner,
            Function0<Unit> callback
    ) {
        this.placemark = placemark;
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onTaskFinished() {
        PlacemarkMapObject placemark = this.placemark;
        PlacemarkManager owner = this.owner;
        Function0<Unit> callback = this.callback;
        Intrinsics.checkNotNullParameter(placemark, "$this_reset");
        Intrinsics.checkNotNullParameter(owner, "this$0");
        placemark.setGeometry(new Point(0.0d, 0.0d));
        owner.tapCallbacks.remove(placemark);
        placemark.setIcon(owner.emptyIcon);
        // The callback runs last, so the placemark joins the free pool only after it has been
        // reset.
        if (callback != null) {
            callback.invoke();
        }
    }
}
