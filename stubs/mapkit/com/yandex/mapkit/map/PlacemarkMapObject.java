// Stand-in for Yandex MapKit (not served): a placemark kept in memory (geometry, icon, icon style); no rendering.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;
import com.yandex.runtime.image.ImageProvider;

public class PlacemarkMapObject extends MapObject {
    private Point geometry;
    private ImageProvider icon;
    private IconStyle iconStyle = new IconStyle();
    private final PlacemarkAnimation animation = new PlacemarkAnimation();

    public PlacemarkMapObject(MapObjectCollection parent, Point geometry) {
        super(parent);
        this.geometry = geometry;
    }

    public Point getGeometry() {
        return geometry;
    }

    public void setGeometry(Point geometry) {
        this.geometry = geometry;
    }

    /** Replaces the image and keeps the current style. */
    public void setIcon(ImageProvider image) {
        this.icon = image;
    }

    public void setIcon(ImageProvider image, IconStyle style) {
        this.icon = image;
        this.iconStyle = style;
    }

    /** The current icon image (for tests). */
    public ImageProvider getIcon() {
        return icon;
    }

    /** The current icon style (for tests). */
    public IconStyle getIconStyle() {
        return iconStyle;
    }

    public PlacemarkAnimation useAnimation() {
        return animation;
    }
}
