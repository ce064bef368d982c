package app.flow;

import functions.UnaryFunction;

/**
 * Adds no methods. It gives FlowBuilders a distinct return type for single mappers.
 */
public interface SingleMapper<P, R> extends UnaryFunction<P, R> {
}
