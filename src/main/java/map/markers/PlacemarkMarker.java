/*
 * A map marker that owns one placemark, taken from PlacemarkManager, and two icon and style pairs.
 * The constructor places the placemark with the pair chosen by the active flag and attaches the
 * callback. updateIcon switches pairs later, and an optional image overrides the icon while
 * keeping the chosen state's style.
 */
package map.markers;

import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.map.IconStyle;
import com.yandex.mapkit.map.PlacemarkMapObject;
import com.yandex.runtime.image.ImageProvider;

import app.map.clusters.PlacemarkManager;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class PlacemarkMarker implements IconSwitchable {
    public final ImageProvider altIcon;
    public final IconStyle altIconStyle;
    public final Function0<Unit> callback;
    public final ImageProvider icon;
    public final IconStyle iconStyle;
    public final PlacemarkMapObject placemark;

    public PlacemarkMarker(boolean active, PlacemarkManager placemarkManager, Point point, ImageProvider icon, IconStyle iconStyle, Function0<Unit> callback, ImageProvider altIcon, IconStyle altIconStyle) {
        this.icon = icon;
        this.iconStyle = iconStyle;
        this.callback = callback;
        this.altIcon = altIcon;
        this.altIconStyle = altIconStyle;
        // active picks icon and iconStyle; otherwise altIcon and altIconStyle are used from the
        // start.
        this.placemark = active ? placemarkManager.obtainPlacemark(point, icon, iconStyle, callback) : placemarkManager.obtainPlacemark(point, altIcon, altIconStyle, callback);
    }

    @Override // map.markers.IconSwitchable
    public PlacemarkMapObject getPlacemark() {
        return this.placemark;
    }

    @Override // map.markers.IconSwitchable
    public void updateIcon(boolean active, ImageProvider youAreHere) {
        PlacemarkMapObject placemarkMapObject = this.placemark;
        if (active) {
            // A null override falls back to the stored icon for that state.
            if (youAreHere == null) {
                youAreHere = this.icon;
            }
            // The style always follows the state, even when an override image is given.
            placemarkMapObject.setIcon(youAreHere, this.iconStyle);
            return;
        }
        if (youAreHere == null) {
            youAreHere = this.altIcon;
        }
        placemarkMapObject.setIcon(youAreHere, this.altIconStyle);
    }
}
