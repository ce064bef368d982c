@file:JvmName("SentinelKt")

package app.checkout

/**
 * Runs doOnLoading for the loading state (Sentinel.SentinelImpl) and
 * doOnOutcome with the result for every other state.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Sentinel<T>.dispatch(doOnLoading: () -> Unit, doOnOutcome: (ResultBase<T>) -> Unit) {
    when (this) {
        is Sentinel.SentinelImpl -> doOnLoading()
        else -> doOnOutcome(this as ResultBase<T>)
    }
}
