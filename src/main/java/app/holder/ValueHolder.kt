package app.holder

/**
 * Holds a single value whose type must implement CartUseCase.
 */
class ValueHolder<T: CartUseCase>(val value: T)
