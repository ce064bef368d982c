/*
 * A text input with a trailing icon that shows a search glyph while the text is blank and a close
 * glyph, with its own click dispatcher, once text is present. Two optional change callbacks, one
 * debounced and one not, each have their own watcher, which is attached only while its callback is
 * non-null. A SearchTextWatcher, a key listener and a focus listener are always attached in init.
 * The handler, debounceRunnable and searchClickListener are exposed as plain fields so the helper
 * objects given this view can reach them.
 */
package com.melrovio.il.global.customview

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import app.ui.ClickDispatcher
import app.ui.ClickHandler
import app.ui.DebouncedSearchWatcher
import app.ui.NoOpRunnable
import app.ui.SearchFocusListener
import app.ui.SearchKeyListener
import app.ui.SearchListenerWatcher
import app.ui.SearchTextWatcher
import com.melrovio.il.R
import androidx.viewbinding.ViewBindings

class SearchView(context: Context, attr: AttributeSet?) :
    FrameLayout(context, attr, defaultFlag) {

    val input: EditText
    private val searchIcon: AppCompatImageView
    var inputDebounce = 300L

    @JvmField
    var searchClickListener: ((String) -> Unit)? = null
    var searchViewChangeListener: ((String) -> Unit)? = null
        set(value) {
            // The watcher is removed before it is added again, so setting the callback more than
            // once never registers it twice; setting null just detaches it.
            field = value
            field?.let {
                input.removeTextChangedListener(textWatcher)
                input.addTextChangedListener(textWatcher)
            } ?: run {
                input.removeTextChangedListener(textWatcher)
            }
        }

    var nonDebounceSearchViewChangeListener: ((String) -> Unit)? = null
        set(value) {
            // This uses the same remove-then-add pattern, so the non-debounced watcher is attached
            // at most once.
            field = value
            field?.let {
                input.removeTextChangedListener(nonDebounceWatcher)
                input.addTextChangedListener(nonDebounceWatcher)
            } ?: run {
                input.removeTextChangedListener(nonDebounceWatcher)
            }
        }

    @JvmField
    var debounceRunnable: Runnable = NoOpRunnable.INSTANCE
    @JvmField
    val handler = Handler(Looper.getMainLooper())
    private val textWatcher = DebouncedSearchWatcher(this)
    private val nonDebounceWatcher = SearchListenerWatcher(this)

    var focusChangeListener: ((Boolean) -> Unit)? = null

    var currentInput: String
        get() = input.text.toString()
        set(value) {
            // setText fires every attached text watcher, including the change callbacks.
            input.setText(value)
            // The cursor moves to the end; for example, setting "abc" puts the selection at 3.
            input.setSelection(value.length)
        }

    var hint: String
        get() = input.hint.toString()
        set(value) {
            input.hint = value
        }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_search_view, this, false)
        addView(view)
        with(view) {
            searchIcon = ViewBindings.findChildViewById(this, R.id.btnRight) as AppCompatImageView?
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.btnRight))
            input = ViewBindings.findChildViewById(this, R.id.input) as EditText?
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.input))
        }

        context.theme.obtainStyledAttributes(attr, R.styleable.SearchView, defaultFlag, defaultFlag)
            .apply {
                try {
                    // Styleable index 2 supplies the hint; an absent attribute gives an empty
                    // hint.
                    hint = getString(2).orEmpty()
                } finally {
                    recycle()
                }
            }

        input.addTextChangedListener(SearchTextWatcher(this))
        input.setOnKeyListener(SearchKeyListener(this))
        input.setOnFocusChangeListener(SearchFocusListener(this))
        // This sets the initial icon from whatever text the layout starts with.
        updateSearchIcon()

        // This runs after updateSearchIcon, so it overrides the listener chosen there for the
        // initial state; the next updateSearchIcon call replaces it.
        searchIcon.setOnClickListener(ClickHandler(this, 0))
    }

    fun updateSearchIcon() {
        // Whitespace-only text counts as empty, so "  " still shows the search icon.
        val hasInput = !input.text.isNullOrBlank()
        val icon = when (hasInput) {
            true -> R.drawable.ic_close
            else -> R.drawable.ic_search
        }
        // A blank field gets a null click listener, so only the close icon dispatches clicks.
        val listener: View.OnClickListener? = when (hasInput) {
            true -> ClickDispatcher(this, 1)
            else -> null
        }
        searchIcon.setImageResource(icon)
        searchIcon.setOnClickListener(listener)
    }

    companion object {
        private const val defaultFlag: Int = 0
    }
}
