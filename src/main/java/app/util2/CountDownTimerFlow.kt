package app.util2

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * With time 10 and interval 3 it emits 10, 7, 4, 1.
 */
fun countDownTimerFlow(time: Long, interval: Long): Flow<Long> = flow {
    // step rejects a non-positive interval
    for (remainingTime in time downTo 0L step interval) {
        emit(remainingTime)
        delay(interval) // Pause between emissions
    }
}
