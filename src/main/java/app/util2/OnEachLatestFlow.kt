package app.util2

import kotlinx.coroutines.flow.FlowCollector

/**
 * The block of transformLatest that only runs [action] for each value and emits nothing: a new
 * value cancels the action still running for the previous one.
 */
class OnEachLatestFlow<T>(
    private val action: suspend (T) -> Unit
) : suspend (FlowCollector<Unit>, T) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Unit>, value: T) {
        action(value)
    }
}
