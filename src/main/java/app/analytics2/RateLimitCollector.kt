/*
 * Throttles a flow: a value that arrives while no timer is pending starts one, and after
 * delayMillis the newest value seen in the meantime is emitted.
 */
package app.analytics2

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch

private fun Flow<Any>.rateLimit(delayMillis: Long): Flow<Any> = channelFlow {
    var lastValue: Any? = null
    var pendingValue: Job? = null
    launch {
        collect { value ->
            lastValue = value
            // Values arriving during the wait only replace lastValue, so a, b and c within one
            // delay emit just c.
            if (pendingValue == null) {
                pendingValue = this@channelFlow.launch {
                    delay(delayMillis)
                    send(lastValue!!)
                    pendingValue = null
                }
            }
        }
    }
}
