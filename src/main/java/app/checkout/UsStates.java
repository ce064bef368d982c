package app.checkout;

import j$.util.Map;
import j$.util.Map$_CC;
import j$.util.function.BiConsumer;
import j$.util.function.BiConsumer$VivifiedWrapper;
import j$.util.function.BiFunction;
import j$.util.function.BiFunction$VivifiedWrapper;
import j$.util.function.Function;
import j$.util.function.Function$VivifiedWrapper;

import java.util.HashMap;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * Extends HashMap and implements the j$ Map, so its default methods run through Map$_CC. Each
 * java.util.function overload converts its argument with a VivifiedWrapper and delegates to the j$
 * form, so both overloads behave alike.
 */
public final class UsStates extends HashMap implements Map {
    public static final UsStatesCompanion Companion;
    // lazily built map of US state and territory codes to their names
    @Deprecated
    public static final n8.m usaStates$delegate;
    static {
        Companion = new UsStatesCompanion();
        // Receives the UsStatesFactory singleton, whose invoke builds the state map.
        usaStates$delegate = new n8.m<>(UsStatesFactory.Instance);
    }

    @Override
    public Object compute(final Object key, BiFunction biFunction) {
        return Map$_CC.$default$compute((Map)this, key, biFunction);
    }

    @Override
    public Object compute(final Object key, final java.util.function.BiFunction biFunction) {
        return Map$_CC.$default$compute((Map)this, key, BiFunction$VivifiedWrapper.convert(biFunction));
    }

    @Override
    public Object computeIfAbsent(final Object key, Function function) {
        return Map$_CC.$default$computeIfAbsent((Map)this, key, function);
    }

    @Override
    public Object computeIfAbsent(final Object key, final java.util.function.Function function) {
        return Map$_CC.$default$computeIfAbsent((Map)this, key, Function$VivifiedWrapper.convert(function));
    }

    @Override
    public Object computeIfPresent(final Object key, BiFunction biFunction) {
        return Map$_CC.$default$computeIfPresent((Map)this, key, biFunction);
    }

    @Override
    public Object computeIfPresent(final Object key, final java.util.function.BiFunction biFunction) {
        return Map$_CC.$default$computeIfPresent((Map)this, key, BiFunction$VivifiedWrapper.convert(biFunction));
    }

    @Override
    public boolean containsKey(final Object o) {
        // Non-String keys, null included, return false without a lookup, even if such a key was
        // stored through put.
        return o instanceof String && super.containsKey((String)o);
    }

    @Override
    public boolean containsValue(final Object o) {
        // Applies the same String-only filter as containsKey, to values.
        return o instanceof String && super.containsValue((String)o);
    }

    @Override
    public void forEach(BiConsumer biConsumer) {
        Map$_CC.$default$forEach((Map)this, biConsumer);
    }

    @Override
    public void forEach(final java.util.function.BiConsumer biConsumer) {
        Map$_CC.$default$forEach((Map)this, BiConsumer$VivifiedWrapper.convert(biConsumer));
    }

    @Override
    public Object getOrDefault(final Object o, final Object v) {
        // Has no type filter; any key goes straight to the default implementation.
        return Map$_CC.$default$getOrDefault((Map)this, o, v);
    }

    @Override
    public Object merge(final Object key, final Object v, BiFunction biFunction) {
        return Map$_CC.$default$merge((Map)this, key, v, biFunction);
    }

    @Override
    public Object merge(final Object key, final Object v, final java.util.function.BiFunction biFunction) {
        return Map$_CC.$default$merge((Map)this, key, v, BiFunction$VivifiedWrapper.convert(biFunction));
    }

    @Override
    public Object putIfAbsent(final Object key, final Object v) {
        return Map$_CC.$default$putIfAbsent((Map)this, key, v);
    }

    @Override
    public boolean remove(final Object o, final Object o2) {
        // Removes only when both key and value are Strings; otherwise it returns false and leaves
        // the map unchanged.
        return o instanceof String && o2 instanceof String && Map$_CC.$default$remove((Map)this, (String)o, (String)o2);
    }

    @Override
    public Object replace(final Object key, final Object v) {
        return Map$_CC.$default$replace((Map)this, key, v);
    }

    @Override
    public boolean replace(final Object key, final Object v, final Object v2) {
        return Map$_CC.$default$replace((Map)this, key, v, v2);
    }

    @Override
    public void replaceAll(BiFunction biFunction) {
        Map$_CC.$default$replaceAll((Map)this, biFunction);
    }

    @Override
    public void replaceAll(final java.util.function.BiFunction biFunction) {
        Map$_CC.$default$replaceAll((Map)this, BiFunction$VivifiedWrapper.convert(biFunction));
    }

    public static final class UsStatesCompanion {
        public static final KProperty<Object>[] usaStatesDelegate;
        static {
            // Reflective reference to the "usaStates" property on UsStatesCompanion, whose getter
            // returns java.util.Map. The array holds this single entry.
            final PropertyReference1Impl propertyReference1Impl = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(UsStatesCompanion.class), "usaStates", "getUsaStates()Ljava/util/Map;");
            usaStatesDelegate = new KProperty[]{Reflection.property1(propertyReference1Impl)};
        }
    }
}
