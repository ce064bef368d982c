package common

import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/** The job a long-lived use-case scope runs under: one failed child does not cancel the others. */
fun defaultScopeContext(): CoroutineContext = SupervisorJob()
