@file:JvmName("ViewModelExtensionsKt")

package app.util2

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.checkout.DataState
import app.checkout.Outcome
import app.util.isNetworkError
import androidx.lifecycle.viewModelScope
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The store and factory producers run only on the first read of the returned Lazy, so they may
 * depend on state that is not ready when the delegate is declared.
 */
public fun <VM : ViewModel> Fragment.lazyFragmentViewModel(
    viewModelClass: KClass<VM>,
    storeProducer: () -> ViewModelStore,
    factoryProducer: () -> ViewModelProvider.Factory
): Lazy<VM> = ViewModelLazy(
    viewModelClass,
    storeProducer,
    factoryProducer
)

public fun <T : Any> ViewModel.doSafeWork(
    dispatchersProvider: DispatcherHolder,
    block: suspend CoroutineScope.() -> T?,
    onSuccess: ((DataState.Data<T>) -> Unit)?,
    onError: ((Outcome) -> Unit)?
): Job {
    return viewModelScope.launch(dispatchersProvider.getDefaultDispatcher()) {
        // The block runs on the main dispatcher; any throwable it raises is turned into an Outcome
        // rather than escaping the launched job.
        val result = withContext(dispatchersProvider.getMainDispatcher()) {
            try {
                DataState.Data(data = block())
            } catch (e: Throwable) {
                when {
                    // Network failures become EmptyOutcome; every other throwable is kept inside
                    // GeneralError.
                    e.isNetworkError() -> Outcome.EmptyOutcome
                    else -> Outcome.GeneralError(e)
                }
            }
        }

        // The callbacks run after withContext returns, back on the default dispatcher; either
        // callback may be null, and then that result is dropped.
        when (result) {
            is DataState.Data<*> -> onSuccess?.invoke(result as DataState.Data<T>)
            is Outcome -> onError?.invoke(result)
        }
    }
}

/**
 * The one-lambda form: the view model of the fragment's own store, made by the factory from
 * [factoryProducer] on the first read.
 */
inline fun <reified VM : ViewModel> Fragment.lazyFragmentViewModel(
    noinline factoryProducer: () -> ViewModelProvider.Factory
): Lazy<VM> = ViewModelLazy(VM::class, { viewModelStore }, factoryProducer)

/** The form with the store given as a [ViewModelStoreProvider]. */
fun <VM : ViewModel> Fragment.lazyFragmentViewModel(
    viewModelClass: KClass<VM>,
    viemModelProvider: ViewModelStoreProvider,
    factoryProducer: () -> ViewModelProvider.Factory
): Lazy<VM> = ViewModelLazy(viewModelClass, viemModelProvider, factoryProducer)

/** The form with the fragment as the first argument. */
@JvmName("lazyFragmentViewModelOf")
fun <VM : ViewModel> lazyFragmentViewModel(
    fragment: Fragment,
    viewModelClass: KClass<VM>,
    storeProducer: () -> ViewModelStore,
    factoryProvider: () -> ViewModelProvider.Factory
): Lazy<VM> = fragment.lazyFragmentViewModel(viewModelClass, storeProducer, factoryProvider)

/** [doSafeWork] with the view model as the first argument. */
@JvmName("doSafeWorkFor")
fun <T : Any> doSafeWork(
    viewModel: ViewModel,
    dispatchersProvider: DispatcherHolder,
    block: suspend CoroutineScope.() -> T?,
    onSuccess: ((DataState.Data<T>) -> Unit)?,
    onError: ((Outcome) -> Unit)?
): Job = viewModel.doSafeWork(dispatchersProvider, block, onSuccess, onError)

/** [doSafeWork] by the names of the background work and of its two UI continuations. */
@JvmName("doSafeWorkInBackground")
fun <T : Any> ViewModel.doSafeWork(
    dispatchers: DispatcherHolder,
    backgroundWork: suspend CoroutineScope.() -> T?,
    uiWork: (DataState.Data<T>) -> Unit,
    exceptionWork: (Outcome) -> Unit
): Job = doSafeWork(dispatchers, backgroundWork, onSuccess = uiWork, onError = exceptionWork)

/** [doSafeWork] with an action that needs no scope, and its success and error continuations. */
@JvmName("doSafeAction")
fun <T : Any> ViewModel.doSafeWork(
    dispatchers: DispatcherHolder,
    action: suspend () -> T?,
    success: (DataState.Data<T>) -> Unit,
    error: (Outcome) -> Unit
): Job = doSafeWork(dispatchers, { action() }, onSuccess = success, onError = error)
