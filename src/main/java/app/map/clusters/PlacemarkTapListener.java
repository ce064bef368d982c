/*
 * Sends a tap on any placemark of the manager to the callback stored for that placemark in the
 * manager's tapCallbacks.
 */
package app.map.clusters;

import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.map.MapObject;
import com.yandex.mapkit.map.MapObjectTapListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PlacemarkTapListener implements MapObjectTapListener {

    public final PlacemarkManager owner;

    public PlacemarkTapListener(
            PlacemarkManager owner
    ) {
        this.owner = owner;
    }

    @Override
    public final boolean onMapObjectTap(MapObject mapObject, Point point) {
        PlacemarkManager owner = this.owner;
        MapObject obj = mapObject;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(obj, "obj");
        Intrinsics.checkNotNullParameter(point, "$noName_1");

        // A released placemark has no entry, so a tap on it does nothing, yet true is returned for
        // every tap, marking each as handled.
        Function0<Unit> callback = owner.tapCallbacks.get(obj);
        if (callback != null) {
            callback.invoke();
        }
        return true;
    }
}
