package app.flow;

import functions.NullaryFunction;

/**
 * Adds no methods. It gives FlowBuilders a distinct return type for value sources.
 */
public interface ValueSource<T> extends NullaryFunction<T> {
}
