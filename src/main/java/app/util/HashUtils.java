package app.util;

/** R8-outlined hashCode step: (hash + value.hashCode()) * multiplier, a null value counting 0. */
public final class HashUtils {
    private HashUtils() {
    }

    public static int accumulate(String value, int hash, int multiplier) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }
}
