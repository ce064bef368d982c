package app.flow;

import functions.NullaryFunction;

/**
 * Adds no methods. It gives FlowBuilders a distinct return type for supplier sources.
 */
public interface SupplierSource<T> extends NullaryFunction<T> {
}
