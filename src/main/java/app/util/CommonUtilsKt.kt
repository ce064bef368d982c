/*
 * Independent helpers with no shared state: suppressed exceptions, short object identity strings,
 * hiding the keyboard, clamped time conversion, small sets, a view-tag store owner, and fragment
 * view-binding holders.
 */
@file:JvmName("CommonUtilsKt")
package app.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewbinding.ViewBinding
import com.melrovio.il.R
import com.melrovio.il.util.FragmentViewBindingHolder

fun addSuppressedException(e: Throwable, exception: Throwable) {
  // Throwable.addSuppressed rejects an exception suppressing itself, so the same instance is
  // skipped.
  if (e === exception) return
  e.addSuppressed(exception)
}

fun appendObjectIdentity(obj: Any?, builder: StringBuilder) {
  val simpleName = if (obj == null) {
    "null"
  } else {
    val clazz = obj.javaClass
    var simpleName = clazz.simpleName
    // Anonymous classes have an empty simple name; the part of the full name after the last dot is
    // used instead, so "com.x.Foo$1" gives "Foo$1".
    if (simpleName.isEmpty()) {
      val name = clazz.name
      simpleName = name
      val lastIndexOf = name.lastIndexOf('.')
      if (lastIndexOf > 0) {
        simpleName = name.substring(lastIndexOf + 1)
      }
    }

    // A non-null object gets its name and '{' written here and the hex identity hash appended
    // after the if, e.g. "Foo{1b6d3586"; null writes just "null".
    builder.append(simpleName)
    builder.append('{')
    Integer.toHexString(System.identityHashCode(obj))
  }

  builder.append(simpleName)
}

fun View.hideKeyboard() {
  val inputMethodManager = context
    .getSystemService(Context.INPUT_METHOD_SERVICE)
      as InputMethodManager
  inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}

fun Fragment?.hideKeyboardFromFragment() {
  // Without an activity or a focused view there is no window token, so nothing is done.
  val view = this?.activity?.currentFocus ?: return
  (this?.activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
    ?.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
}

// Clamps to Long.MAX_VALUE where the multiplication would overflow
fun millisToNanos(millis: Long): Long {
  return when {
      millis <= 0L -> 0L
      // Inputs at or above Long.MAX_VALUE / 1000000 (9223372036854 ms) return Long.MAX_VALUE,
      // while zero and negatives give 0.
      millis >= Long.MAX_VALUE / 1000000L -> Long.MAX_VALUE
      else -> millis * 1000000L
    }
}

fun <T> iteratorOf(array: Array<T>): Iterator<T> = array.iterator()

fun setViewModelStoreOwner(view: View, owner: ViewModelStoreOwner) {
  view.setTag(R.id.view_tree_view_model_store_owner, owner)
}

fun <T> singletonSet(element: T): Set<T> = setOf(element)

fun <T> toSetOrEmpty(vararg elements: T): Set<T> {
  return if (elements.isNotEmpty()) elements.toSet() else emptySet()
}

fun <T : ViewBinding> Fragment.createViewBindingHolder(
  viewBinder: (View) -> T
): FragmentViewBindingHolder<T> =
  FragmentViewBindingHolder(viewBinder)

/**
 * A separate JVM name avoids a clash with the extension above, which compiles to the same static
 * signature.
 */
@JvmName("createViewBindingHolderFor")
fun <T : ViewBinding> createViewBindingHolder(
  fragment: Fragment,
  viewBinder: (View) -> T
): FragmentViewBindingHolder<T> = fragment.createViewBindingHolder(viewBinder)

/** Same delegate as [createViewBindingHolder]: `val binding by viewBinding(XBinding::bind)`. */
fun <T : ViewBinding> Fragment.viewBinding(viewBinder: (View) -> T): FragmentViewBindingHolder<T> =
  createViewBindingHolder(viewBinder)
