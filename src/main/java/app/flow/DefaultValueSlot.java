package app.flow;

import collections.EmptyItems;

import functions.NullaryFunction;

/**
 * When nothing is computed, this slot yields EmptyItems.INSTANCE rather than a computed value.
 */
public final class DefaultValueSlot extends StorageEngine.LazyValue<Object> {
    public final Object defaultValue = EmptyItems.INSTANCE;

    public DefaultValueSlot(StorageEngine parent, NullaryFunction supplier) {
        super(parent, supplier);
    }

    @Override
    public final StorageEngine.Outcome<Object> fallback(boolean soft) {
        Object value = this.defaultValue;
        return new StorageEngine.Outcome<>(value, false);
    }
}
