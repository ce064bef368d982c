/*
 * Provides a lazy value with no locking, and a loop that polls a condition until it turns false or
 * a time limit passes.
 */
package app.util2

import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay

fun <T> lazyOf(
    initializer: Function0<T>
): Lazy<T>{
    return lazy(LazyThreadSafetyMode.NONE, initializer)
}

suspend fun retryWhile(
    timeoutInMinutes: Int,
    delayInSeconds: Int,
    shouldRetry: suspend () -> Boolean,
    reloadProducts: suspend () -> Unit
) {
    val startTime = System.currentTimeMillis()
    // Milliseconds, so 2 minutes gives 120000; reloadProducts runs after the loop whether it broke
    // early or timed out.
    val timeoutDuration = timeoutInMinutes * 1000 * 60

    while (System.currentTimeMillis() - startTime < timeoutDuration) {
        if (!shouldRetry()) {
            break
        }
        val delayDuration = delayInSeconds.toDuration(DurationUnit.SECONDS)
        delay(delayDuration)
    }
    reloadProducts()
}
