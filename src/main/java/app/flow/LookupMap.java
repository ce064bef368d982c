package app.flow;

import kotlin.jvm.functions.Function0;

/**
 * Like CacheMap, but a computed value may be null.
 */
public interface LookupMap<K, V> {
    V computeIfAbsent(K key, Function0<? extends V> compute);
}
