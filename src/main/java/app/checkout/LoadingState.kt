package app.checkout

/**
 * The loading state (Sentinel.SentinelImpl) under the name LoadingState.Loading, as a value and
 * in `is` checks.
 */
object LoadingState {
    typealias Loading = Sentinel.SentinelImpl
}
