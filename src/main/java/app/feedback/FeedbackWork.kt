package app.feedback

import androidx.lifecycle.ViewModel
import app.checkout.DataState
import app.checkout.Outcome
import app.util2.DispatcherHolder
import app.util2.doSafeWork as safeWork
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * [app.util2.doSafeWork] under the argument names the reviews screen uses: [backgroundWork]'s
 * result goes to [uiWork], a failure to [exceptionWork].
 */
internal fun <T : Any> ViewModel.doSafeWork(
    dispatchers: DispatcherHolder,
    backgroundWork: suspend CoroutineScope.() -> T?,
    uiWork: (DataState.Data<T>) -> Unit,
    exceptionWork: (Outcome) -> Unit
): Job = safeWork(dispatchers, backgroundWork, uiWork, exceptionWork)
