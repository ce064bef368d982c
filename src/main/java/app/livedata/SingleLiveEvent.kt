package app.livedata

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A MutableLiveData that delivers each value once: after an observer has received a value, a
 * later subscription (e.g. after a configuration change) does not receive it again. Meant for
 * one-off events such as navigation, messages and dialogs; with several observers only one of
 * them gets each value.
 */
open class SingleLiveEvent<T> : MutableLiveData<T>() {

    @JvmField
    val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { value ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }
    }

    @MainThread
    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }

    /** Sends a value (main thread). */
    @MainThread
    fun emit(value: T?) {
        setValue(value)
    }

    /** Sends an event that carries no value. */
    @MainThread
    fun send() {
        setValue(null)
    }

    /** Sends a value from any thread. */
    fun post(value: T?) {
        postValue(value)
    }
}
