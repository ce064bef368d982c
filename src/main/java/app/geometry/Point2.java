/*
 * Immutable pair of double coordinates whose toString renders as Point{x=1.5, y=2.0}.
 */
package app.geometry;

@Deprecated
public final class Point2 {
    public final double x;
    public final double y;

    @Override
    public final String toString() {
        // Doubles are appended in Java's default form, so a coordinate of 3 prints as 3.0.
        StringBuilder sb = new StringBuilder();
        sb.append("Point");
        sb.append("{");
        sb.append("x");
        sb.append("=");
        sb.append(this.x);
        sb.append(", ");
        sb.append("y");
        sb.append("=");
        sb.append(this.y);
        sb.append('}');
        return sb.toString();
    }

    public Point2(double d, double d2) {
        this.x = d;
        this.y = d2;
    }
}
