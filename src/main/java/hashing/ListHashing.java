package hashing;

import java.util.List;

/** R8-outlined hashCode step: (hash + value.hashCode()) * multiplier, a null value counting 0. */
public final class ListHashing {
    private ListHashing() {
    }

    public static int accumulate(List<?> value, int hash, int multiplier) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }
}
