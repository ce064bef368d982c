// Stand-in for Yandex MapKit (not served): the style of a placemark icon, kept in memory; unset values are null.
package com.yandex.mapkit.map;

import android.graphics.PointF;

public final class IconStyle {
    private PointF anchor;
    private Float zIndex;
    private Rect tappableArea;

    public IconStyle() {
    }

    public IconStyle setAnchor(PointF anchor) {
        this.anchor = anchor;
        return this;
    }

    public PointF getAnchor() {
        return anchor;
    }

    public IconStyle setZIndex(Float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public Float getZIndex() {
        return zIndex;
    }

    public IconStyle setTappableArea(Rect tappableArea) {
        this.tappableArea = tappableArea;
        return this;
    }

    public Rect getTappableArea() {
        return tappableArea;
    }
}
