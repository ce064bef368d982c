/*
 * Offers a map from US state and territory codes to names through a static Lazy. The map is built
 * by UsStatesFactory.Instance only when the Lazy's value is first read. usaStates$delegate and
 * usaStates refer to one Lazy object, so both names share a single map and a single
 * initialization. An instance is itself a HashMap. Its key and value checks, and its two-argument
 * remove, answer false for non-String arguments before HashMap is consulted. Every other override
 * calls the HashMap method unchanged.
 */
package app.checkout;

import java.util.HashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * Extends HashMap and implements Map; its default-method overrides delegate to HashMap.
 */
public final class UsStates extends HashMap implements Map {
    /**
     * Holds the Kotlin property reference for usaStates.
     */
    public static final UsStatesCompanion Companion;
    // lazily built map of US state and territory codes to their names
    @Deprecated
    public static final Lazy usaStates$delegate;
    /** The same lazy map of US states (code → name), under the name the checkout's address cell reads. */
    public static final Lazy usaStates;
    static {
        Companion = new UsStatesCompanion();
        // Kotlin's lazy with a plain initializer runs it at most once, under synchronization, and
        // caches the result.
        usaStates$delegate = LazyKt.lazy(UsStatesFactory.Instance);
        // Both fields are assigned the same object, so reading through either one gives the same
        // cached map.
        usaStates = usaStates$delegate;
    }

    @Override
    public Object compute(final Object key, final java.util.function.BiFunction biFunction) {
        return super.compute(key, biFunction);
    }

    @Override
    public Object computeIfAbsent(final Object key, final java.util.function.Function function) {
        return super.computeIfAbsent(key, function);
    }

    @Override
    public Object computeIfPresent(final Object key, final java.util.function.BiFunction biFunction) {
        return super.computeIfPresent(key, biFunction);
    }

    @Override
    public boolean containsKey(final Object o) {
        // A non-String key, such as the Integer 1, returns false without calling
        // HashMap.containsKey.
        return o instanceof String && super.containsKey((String)o);
    }

    @Override
    public boolean containsValue(final Object o) {
        // Works like containsKey: any non-String value returns false.
        return o instanceof String && super.containsValue((String)o);
    }

    @Override
    public void forEach(final java.util.function.BiConsumer biConsumer) {
        super.forEach(biConsumer);
    }

    @Override
    public Object getOrDefault(final Object o, final Object v) {
        return super.getOrDefault(o, v);
    }

    @Override
    public Object merge(final Object key, final Object v, final java.util.function.BiFunction biFunction) {
        return super.merge(key, v, biFunction);
    }

    @Override
    public Object putIfAbsent(final Object key, final Object v) {
        return super.putIfAbsent(key, v);
    }

    @Override
    public boolean remove(final Object o, final Object o2) {
        // An entry is removed only when both the key and the expected value are Strings; any other
        // argument returns false and the map stays as it was.
        return o instanceof String && o2 instanceof String && super.remove((String)o, (String)o2);
    }

    @Override
    public Object replace(final Object key, final Object v) {
        return super.replace(key, v);
    }

    @Override
    public boolean replace(final Object key, final Object v, final Object v2) {
        return super.replace(key, v, v2);
    }

    @Override
    public void replaceAll(final java.util.function.BiFunction biFunction) {
        super.replaceAll(biFunction);
    }

    public static final class UsStatesCompanion {
        public static final KProperty<Object>[] usaStatesDelegate;
        static {
            // This builds a reference to a property named usaStates whose getter returns
            // java.util.Map. It is stored in a one-element array that Kotlin's delegated-property
            // access can index.
            final PropertyReference1Impl propertyReference1Impl = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(UsStatesCompanion.class), "usaStates", "getUsaStates()Ljava/util/Map;");
            usaStatesDelegate = new KProperty[]{Reflection.property1(propertyReference1Impl)};
        }
    }
}
