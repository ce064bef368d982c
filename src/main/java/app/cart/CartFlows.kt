package app.cart

import app.util.isNetworkError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.mapLatest

/**
 * Each value of this flow run through [transform]; a newer value cancels the work on the one
 * before, so only the latest request's result is delivered.
 */
@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
fun <T, R> Flow<T>.flowWith(transform: suspend (T) -> R): Flow<R> = mapLatest { transform(it) }

/** The events of this shared flow as a plain flow, for one collector. */
fun <T> SharedFlow<T>.receiveAsFlow(): Flow<T> = this

/** Posts [value] to this live data from any thread. */
fun <T> androidx.lifecycle.MutableLiveData<T>.post(value: T) = postValue(value)

/** [error] is a failed network exchange (no connection, timeout, unknown host ...). */
fun isNetworkError(error: Throwable): Boolean = error.isNetworkError()
