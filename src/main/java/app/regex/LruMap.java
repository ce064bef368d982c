/*
 * Access-ordered map that drops its least recently used entry whenever an insert pushes its size
 * past the holder's maxSize.
 */
package app.regex;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LruMap extends LinkedHashMap<Object, Object> {
public final PatternCache.LruHolder config;

    public LruMap(PatternCache.LruHolder lruHolder, int initialCapacity) {
        super(initialCapacity, 0.75f, true);
        this.config = lruHolder;
    }

    @Override
    public final boolean removeEldestEntry(Map.Entry<Object, Object> entry) {
        return size() > config.maxSize;
    }
}
