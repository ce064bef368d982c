package app.flow;

import functions.UnaryFunction;

/**
 * Adds no methods. It gives FlowBuilders a distinct return type for keyed mappers.
 */
public interface KeyedMapper<P, R> extends UnaryFunction<P, R> {
}
