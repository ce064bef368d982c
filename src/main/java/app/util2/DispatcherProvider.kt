package app.util2

import kotlin.coroutines.CoroutineContext

/**
 * The coroutine contexts by the names some callers use (DispatcherHolder implements it):
 * Default for CPU work, io() for blocking I/O.
 */
interface DispatcherProvider {
    val Default: CoroutineContext

    fun io(): CoroutineContext
}
