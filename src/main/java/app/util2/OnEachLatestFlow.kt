package app.util2

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.transformLatest

@OptIn(ExperimentalCoroutinesApi::class)
fun <T> Flow<T>.onEachLatest(action: suspend (T) -> Unit): Flow<T> = transformLatest { value ->
    action(value)
    emit(value)
}

/**
 * The block of transformLatest (as BaseFragment passes it) that only runs [action] for each value
 * and emits nothing: a new value cancels the action still running for the previous one.
 */
class OnEachLatestFlow<T>(
    private val action: suspend (T) -> Unit
) : suspend (FlowCollector<Unit>, T) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Unit>, value: T) {
        action(value)
    }
}
