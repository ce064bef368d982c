package app.flow;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

/**
 * When nothing is computed, this slot yields emptyList() rather than a computed value.
 */
public final class DefaultValueSlot extends StorageEngine.LazyValue<Object> {
    public final Object defaultValue = CollectionsKt.emptyList();

    public DefaultValueSlot(StorageEngine parent, Function0 supplier) {
        super(parent, supplier);
    }

    @Override
    public final StorageEngine.Outcome<Object> fallback(boolean soft) {
        Object value = this.defaultValue;
        return new StorageEngine.Outcome<>(value, false);
    }
}
