/*
 * An immutable value holding the four screen-space corners of a region as PointF. Two regions are
 * equal when every corner is equal, which for PointF means equal x and y. hashCode combines the
 * corners in the same order with factor 31, so equal regions hash alike.
 */
package map.markers;

import android.graphics.PointF;

import kotlin.jvm.internal.Intrinsics;

public final class VisibleRegion2 {
    public final PointF topLeft;
    public final PointF topRight;
    public final PointF bottomLeft;
    public final PointF bottomRight;

    public VisibleRegion2(PointF topLeft, PointF topRight, PointF bottomLeft, PointF bottomRight) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VisibleRegion2)) {
            return false;
        }
        VisibleRegion2 visibleRegion2 = (VisibleRegion2) other;
        // The corners are compared in a fixed order, and the comparison stops at the first
        // mismatch.
        return Intrinsics.areEqual(this.topLeft, visibleRegion2.topLeft) && Intrinsics.areEqual(this.topRight, visibleRegion2.topRight) && Intrinsics.areEqual(this.bottomLeft, visibleRegion2.bottomLeft) && Intrinsics.areEqual(this.bottomRight, visibleRegion2.bottomRight);
    }

    public int hashCode() {
        // Example: corner hashes a, b, c and d give ((a * 31 + b) * 31 + c) * 31 + d, with int
        // overflow wrapping.
        return (((((this.topLeft.hashCode() * 31) + this.topRight.hashCode()) * 31) + this.bottomLeft.hashCode()) * 31) + this.bottomRight.hashCode();
    }

    public String toString() {
        // The text begins with "CommonVisibleRegion", not the class name.
        StringBuilder builder = new StringBuilder("CommonVisibleRegion(topLeft=");
        builder.append(this.topLeft);
        builder.append(", topRight=");
        builder.append(this.topRight);
        builder.append(", bottomLeft=");
        builder.append(this.bottomLeft);
        builder.append(", bottomRight=");
        builder.append(this.bottomRight);
        builder.append(')');
        return builder.toString();
    }
}
