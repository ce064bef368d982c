/*
 * A property delegate that creates a fragment's view binding on its first read from the current
 * view. It then watches the view lifecycle and drops the binding on ON_DESTROY, so the next view
 * gets a new binding.
 */
package com.melrovio.il.util

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty

public class FragmentViewBindingHolder<T: ViewBinding>(private val viewBinder: (View) -> T) : LifecycleObserver {
    private var binding: T? = null
    operator fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        binding ?: run {
            // requireView() throws if the fragment has no view, so reading the property before the
            // view exists, or after it is destroyed, fails here.
            binding = viewBinder(thisRef.requireView())
            // The observer is added only when a new binding is created, once per view lifecycle.
            thisRef.viewLifecycleOwner.lifecycle.addObserver(this)
        }
        return binding!!
    }

    @Suppress("unused", "UNUSED_PARAMETER")
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroyView() {
        binding = null
    }
}
