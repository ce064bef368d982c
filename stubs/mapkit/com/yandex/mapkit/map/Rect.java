// Stand-in for Yandex MapKit (not served): a rectangle given by its min and max corners.
package com.yandex.mapkit.map;

import android.graphics.PointF;

public final class Rect {
    private final PointF min;
    private final PointF max;

    public Rect(PointF min, PointF max) {
        this.min = min;
        this.max = max;
    }

    public PointF getMin() {
        return min;
    }

    public PointF getMax() {
        return max;
    }
}
