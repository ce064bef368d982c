/*
 * Factory contract turning compute functions into mappers, suppliers and value sources, or
 * creating empty cache and lookup maps. Only signatures appear here; behaviour such as caching
 * comes from implementations.
 */
package app.flow;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface FlowBuilders {
    <K, V> CacheMap<K, V> createCacheMap();

    <K, V> KeyedMapper<K, V> createKeyedMapper(Function1<? super K, ? extends V> compute);

    <K, V> SingleMapper<K, V> createSingleMapper(Function1<? super K, ? extends V> compute);

    <K, V> LookupMap<K, V> createLookupMap();

    <T> SupplierSource<T> createSupplierSource(Function0<? extends T> compute);

    SupplierSource createUntypedSupplierSource(Function0 compute);

    SupplierSource createMappedSupplierSource(Function0 compute, Function1 transform);

    <T> ValueSource<T> createValueSource(Function0<? extends T> compute);
}
