package ranges;

/**
 * The closed range of camera zoom levels the map allows, from {@link #MIN_ZOOM} to
 * {@link #MAX_ZOOM}; used to keep a computed zoom within the map's limits.
 */
public final class FloatRange {
    public static final float MIN_ZOOM = 0.0F;
    public static final float MAX_ZOOM = 21.0F;

    private final float start;
    private final float endInclusive;

    public FloatRange() {
        this(MIN_ZOOM, MAX_ZOOM);
    }

    public FloatRange(float start, float endInclusive) {
        this.start = start;
        this.endInclusive = endInclusive;
    }

    public Float getStart() {
        return start;
    }

    public Float getEndInclusive() {
        return endInclusive;
    }

    /** Empty when the start is above the end (or either is NaN). */
    public boolean isEmpty() {
        return !(start <= endInclusive);
    }

    /** Compares two zoom values as floats. */
    public boolean lessThanOrEquals(Comparable<?> a, Comparable<?> b) {
        return ((Number) a).floatValue() <= ((Number) b).floatValue();
    }

    @Override
    public String toString() {
        return start + ".." + endInclusive;
    }
}
