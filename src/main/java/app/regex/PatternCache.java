/*
 * Caches compiled regular expressions by their source string in a bounded LRU map, locking on the
 * holder around each lookup and each insert.
 */
package app.regex;

import java.util.regex.Pattern;

public final class PatternCache {
    public LruHolder<String, Pattern> cache = new LruHolder<>();

    public final Pattern getPattern(String str) {
        Pattern pattern;
        LruHolder<String, Pattern> lruHolder = cache;
        synchronized (lruHolder) {
            pattern = (Pattern) lruHolder.map.get(str);
        }
        Pattern pattern2 = pattern;
        // Compiling runs outside the lock, so two threads that miss at once may both compile; the
        // later put replaces the earlier entry.
        if (pattern2 == null) {
            Pattern compile = Pattern.compile(str);
            LruHolder<String, Pattern> lruHolder2 = cache;
            synchronized (lruHolder2) {
                lruHolder2.map.put(str, compile);
            }
            return compile;
        }
        return pattern2;
    }

    public static final class LruHolder<K, V> {
        public int maxSize = 100;
        // Initial capacity of the access-ordered map; eviction is bounded by maxSize.
        public LruMap map = new LruMap(this, 134);
    }
}
