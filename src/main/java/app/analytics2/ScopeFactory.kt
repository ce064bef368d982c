package app.analytics2

import kotlinx.coroutines.CoroutineScope

/**
 * Creates the coroutine scope a named analytics component runs its background work in.
 */
interface ScopeFactory {
    fun create(name: String): CoroutineScope
}
