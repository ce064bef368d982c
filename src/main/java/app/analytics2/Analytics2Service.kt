package app.analytics2

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The analytics service's scope factory: each component gets its own scope on the I/O dispatcher,
 * so database writes and uploads never run on the main thread, and a failing child does not
 * cancel its siblings.
 */
class Analytics2Service : ScopeFactory {
    override fun create(name: String): CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.IO + CoroutineName(name))
}
