// Stand-in for Yandex MapKit (not served): a geographic point (latitude, longitude in degrees).
package com.yandex.mapkit.geometry;

/**
 * Latitude and longitude held as doubles; equal when Double.compare finds both equal, so NaN
 * equals NaN.
 */
public final class Point {
    private final double latitude;
    private final double longitude;

    public Point(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Point)) return false;
        Point that = (Point) other;
        return Double.compare(latitude, that.latitude) == 0 && Double.compare(longitude, that.longitude) == 0;
    }

    @Override
    public int hashCode() {
        long bits = Double.doubleToLongBits(latitude) * 31 + Double.doubleToLongBits(longitude);
        return (int) (bits ^ (bits >>> 32));
    }

    @Override
    public String toString() {
        return "Point(latitude=" + latitude + ", longitude=" + longitude + ")";
    }
}
