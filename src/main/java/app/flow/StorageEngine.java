package app.flow;

import kotlin.jvm.functions.Function0;

/**
 * Computes values once, under one lock shared by all values it makes. A value read again while it
 * is still being computed (a recursive read) gets the value's fallback instead.
 */
public class StorageEngine {
    public final Resettable lock;

    public StorageEngine(Resettable lock) {
        this.lock = lock;
    }

    public StorageEngine() {
        this(new ReentrantMutex());
    }

    /**
     * A value with a flag telling whether it should be stored (false: hand it out once only).
     */
    public static final class Outcome<T> {
        public final T value;
        public final boolean store;

        public Outcome(T value, boolean store) {
            this.value = value;
            this.store = store;
        }
    }

    /**
     * A key paired with the function that produces its value.
     */
    public static final class KeyedComputation<K, V> {
        public final K key;
        public final Function0<? extends V> producer;

        public KeyedComputation(K key, Function0<? extends V> producer) {
            this.key = key;
            this.producer = producer;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof KeyedComputation && ((KeyedComputation<?, ?>) o).key.equals(key);
        }

        @Override
        public int hashCode() {
            return key.hashCode();
        }
    }

    /**
     * A value computed on first read by the supplier and kept after that.
     */
    public static class LazyValue<T> implements Function0<T> {
        private static final Object NOT_COMPUTED = new Object();
        private static final Object COMPUTING = new Object();

        private final StorageEngine parent;
        private final Function0<? extends T> supplier;
        private volatile Object value = NOT_COMPUTED;

        public LazyValue(StorageEngine parent, Function0<? extends T> supplier) {
            this.parent = parent;
            this.supplier = supplier;
        }

        public boolean isComputed() {
            return value != NOT_COMPUTED && value != COMPUTING;
        }

        /**
         * What a recursive read gets; by default such a read is an error.
         */
        public Outcome<T> fallback(boolean soft) {
            throw new IllegalStateException("Recursion detected in a lazy value under " + parent);
        }

        @SuppressWarnings("unchecked")
        @Override
        public T invoke() {
            Object current = value;
            if (current != NOT_COMPUTED && current != COMPUTING) {
                return (T) current;
            }
            parent.lock.begin();
            try {
                current = value;
                if (current == COMPUTING) {
                    Outcome<T> outcome = fallback(false);
                    if (outcome.store) {
                        value = outcome.value;
                    }
                    return outcome.value;
                }
                if (current != NOT_COMPUTED) {
                    return (T) current;
                }
                value = COMPUTING;
                try {
                    T computed = supplier.invoke();
                    value = computed;
                    return computed;
                } catch (RuntimeException | Error e) {
                    value = NOT_COMPUTED;
                    throw e;
                }
            } finally {
                parent.lock.end();
            }
        }
    }
}
