// Stand-in for Yandex MapKit (not served): a point on the map view in pixels; no rendering.
package com.yandex.mapkit;

/**
 * Pixel position held as two floats; equal when Float.compare finds both coordinates equal.
 */
public final class ScreenPoint {
    private final float x;
    private final float y;

    public ScreenPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ScreenPoint)) return false;
        ScreenPoint that = (ScreenPoint) other;
        return Float.compare(x, that.x) == 0 && Float.compare(y, that.y) == 0;
    }

    @Override
    public int hashCode() {
        return 31 * Float.floatToIntBits(x) + Float.floatToIntBits(y);
    }

    @Override
    public String toString() {
        return "ScreenPoint(x=" + x + ", y=" + y + ")";
    }
}
