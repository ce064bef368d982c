package app.pickup

import app.livedata.SingleLiveEvent

/** Sends a value through the event, as the view model's send(value) calls do (main thread). */
internal fun <T> SingleLiveEvent<T>.send(value: T) {
    emit(value)
}
