package app.flow;

import functions.UnaryFunction;

public final class StateValueMapper implements UnaryFunction {
    @Override
    public final Object invoke(Object value) {
        // Input must be a KeyedComputation, or the cast fails. Its producer runs on every call.
        return ((StorageEngine.KeyedComputation) value).producer.invoke();
    }
}
