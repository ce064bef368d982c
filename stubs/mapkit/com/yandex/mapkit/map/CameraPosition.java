// Stand-in for Yandex MapKit (not served): a camera position (target, zoom, azimuth, tilt) kept in memory.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;

/**
 * Immutable camera position; equality compares the target with equals and each float with
 * Float.compare, so NaN equals NaN and 0.0f differs from -0.0f.
 */
public final class CameraPosition {
    private final Point target;
    private final float zoom;
    private final float azimuth;
    private final float tilt;

    public CameraPosition(Point target, float zoom, float azimuth, float tilt) {
        this.target = target;
        this.zoom = zoom;
        this.azimuth = azimuth;
        this.tilt = tilt;
    }

    public Point getTarget() {
        return target;
    }

    public float getZoom() {
        return zoom;
    }

    public float getAzimuth() {
        return azimuth;
    }

    public float getTilt() {
        return tilt;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CameraPosition)) return false;
        CameraPosition that = (CameraPosition) other;
        return (target == null ? that.target == null : target.equals(that.target))
                && Float.compare(zoom, that.zoom) == 0
                && Float.compare(azimuth, that.azimuth) == 0
                && Float.compare(tilt, that.tilt) == 0;
    }

    @Override
    public int hashCode() {
        int result = target == null ? 0 : target.hashCode();
        result = 31 * result + Float.floatToIntBits(zoom);
        result = 31 * result + Float.floatToIntBits(azimuth);
        return 31 * result + Float.floatToIntBits(tilt);
    }

    @Override
    public String toString() {
        return "CameraPosition(target=" + target + ", zoom=" + zoom + ", azimuth=" + azimuth + ", tilt=" + tilt + ")";
    }
}
