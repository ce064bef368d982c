package app.flow;

import kotlin.jvm.functions.Function0;

/**
 * A cache whose values are computed on first request for a key.
 */
public interface CacheMap<K, V> {
    V computeIfAbsent(K key, Function0<? extends V> compute);
}
