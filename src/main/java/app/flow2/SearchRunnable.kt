package app.flow2

import android.text.Editable
import com.melrovio.il.global.customview.SearchView

/**
 * The debounced search of a [SearchView]: hands [text] to its change listener, if one is set.
 * [kind] 2 is the search view's debounce; it is the only kind.
 */
class SearchRunnable(val text: Editable?, val target: Any, val kind: Int) : Runnable {
    override fun run() {
        val searchView = target as SearchView
        searchView.searchViewChangeListener?.invoke(text?.toString().orEmpty())
    }
}
