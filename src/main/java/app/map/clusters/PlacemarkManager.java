/*
 * Keeps a pool of placemarks in one MapObjectCollection so markers can be shown and hidden without
 * adding and removing map objects each time. obtainPlacemark returns a live placemark already at
 * the same point, else recycles a freed one, else adds a new one. releasePlacemark fades a
 * placemark out, and when the fade ends PlacemarkResetCallback returns it to the free pool. Taps
 * reach PlacemarkTapListener, which finds the callback stored for each placemark in tapCallbacks.
 */
package app.map.clusters;

import android.graphics.Bitmap;

import com.yandex.mapkit.Animation;
import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.map.IconStyle;
import com.yandex.mapkit.map.MapObject;
import com.yandex.mapkit.map.MapObjectCollection;
import com.yandex.mapkit.map.PlacemarkMapObject;
import com.yandex.runtime.image.ImageProvider;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PlacemarkManager {

    public final MapObjectCollection collection;

    /**
     * Freed, reset placemarks ready for reuse; add appends and removeLast takes from the same end,
     * so the most recently freed placemark is reused first.
     */
    public final ArrayDeque<PlacemarkMapObject> freePlacemarks;

    /**
     * Placemarks handed out, including ones still fading out after release until their hide
     * animation finishes.
     */
    public final HashSet<PlacemarkMapObject> activePlacemarks;

    public final ImageProvider emptyIcon;

    public final HashMap<MapObject, Function0<Unit>> tapCallbacks;

    public final PlacemarkTapListener tapListener;

    public PlacemarkManager(MapObjectCollection collection) {
        this.collection = collection;
        this.freePlacemarks = new ArrayDeque<>();
        this.activePlacemarks = new HashSet<>();
        // A 1×1 bitmap, set as the icon of every freed placemark.
        this.emptyIcon = ImageProvider.fromBitmap(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888), true, "empty");
        this.tapCallbacks = new HashMap<>();
        this.tapListener = new PlacemarkTapListener(this);
    }

    public final PlacemarkMapObject obtainPlacemark(Point point, ImageProvider icon, IconStyle iconStyle, Function0<Unit> callback) {
        Iterator<PlacemarkMapObject> it = this.activePlacemarks.iterator();
        while (true) {
            if (it.hasNext()) {
                PlacemarkMapObject existing = it.next();
                // Z-index 1 marks a placemark that has not been released. A match needs exactly
                // equal coordinates, so a point off by any fraction of a degree gets its own
                // placemark. A match is returned as it is, and its icon and callback stay
                // unchanged.
                if (existing.getGeometry().getLatitude() == point.getLatitude() && existing.getGeometry().getLongitude() == point.getLongitude() && existing.getZIndex() == 1.0f) {
                    return existing;
                }
            } else {
                PlacemarkMapObject addPlacemark = null;
                if (this.freePlacemarks.size() > 0) {
                    addPlacemark = this.freePlacemarks.removeLast();
                    addPlacemark.setGeometry(point);
                    if (iconStyle != null) {
                        addPlacemark.setIcon(icon, iconStyle);
                    } else {
                        addPlacemark.setIcon(icon);
                    }
                    addPlacemark.setVisible(true, new Animation(Animation.Type.SMOOTH, 0.15f), null);
                } else {
                    if (iconStyle != null) {
                        addPlacemark = this.collection.addPlacemark(point, icon, iconStyle);
                    } else {
                        addPlacemark = this.collection.addPlacemark(point, icon);
                    }
                    Intrinsics.checkNotNullExpressionValue(addPlacemark, "if (iconStyle != null) objects.addPlacemark(point, icon, iconStyle) else objects.addPlacemark(point, icon)");
                    // The listener is added only when a placemark is created; recycled placemarks
                    // still carry it from then.
                    addPlacemark.addTapListener(this.tapListener);
                }
                addPlacemark.useAnimation().play();
                this.activePlacemarks.add(addPlacemark);
                // From here on, later calls can match this placemark by its point until it is
                // released.
                addPlacemark.setZIndex(1.0f);
                this.tapCallbacks.put(addPlacemark, callback);
                return addPlacemark;
            }
        }
    }

    public final void releasePlacemark(PlacemarkMapObject placemark) {
        if (placemark != null) {
            // Runs only after the reset, moving the placemark from the active set to the free
            // pool.
            Function0<Unit> callback = new Function0<Unit>() {
                @Override
                public final Unit invoke() {
                    activePlacemarks.remove(placemark);
                    freePlacemarks.add(placemark);
                    return Unit.INSTANCE;
                }
            };
            // Dropping the z-index at once stops obtainPlacemark from matching this placemark
            // during its fade, even though it stays in activePlacemarks until the fade ends.
            placemark.setZIndex(0.0f);
            placemark.setVisible(false, new Animation(Animation.Type.SMOOTH, 0.15f), new PlacemarkResetCallback(placemark, this, callback));
        }
    }
}
