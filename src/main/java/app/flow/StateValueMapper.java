/*
 * Casts the argument to KeyedComputation and invokes its producer; other types throw
 * ClassCastException.
 */
package app.flow;

import kotlin.jvm.functions.Function1;

public final class StateValueMapper implements Function1 {
    @Override
    public final Object invoke(Object value) {
        return ((StorageEngine.KeyedComputation) value).producer.invoke();
    }
}
