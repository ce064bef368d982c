package app.flow;

import functions.NullaryFunction;
import functions.UnaryFunction;

/**
 * A factory for caches, lookup maps, mappers and sources, each built around a given compute
 * function.
 */
public interface FlowBuilders {
    <K, V> CacheMap<K, V> createCacheMap();

    <K, V> KeyedMapper<K, V> createKeyedMapper(UnaryFunction<? super K, ? extends V> compute);

    <K, V> SingleMapper<K, V> createSingleMapper(UnaryFunction<? super K, ? extends V> compute);

    <K, V> LookupMap<K, V> createLookupMap();

    <T> SupplierSource<T> createSupplierSource(NullaryFunction<? extends T> compute);

    SupplierSource createUntypedSupplierSource(NullaryFunction compute);

    /**
     * Untyped supplier source that also takes a transform function alongside compute.
     */
    SupplierSource createMappedSupplierSource(NullaryFunction compute, UnaryFunction transform);

    <T> ValueSource<T> createValueSource(NullaryFunction<? extends T> compute);
}
