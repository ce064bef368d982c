package app.checkout

/**
 * A finished result: data (DataState) or an outcome without data (Outcome), as opposed to the
 * loading state Sentinel.SentinelImpl.
 */
interface ResultBase<out T>
