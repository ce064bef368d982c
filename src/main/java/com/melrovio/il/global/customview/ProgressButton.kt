/*
 * Wraps an inflated layout that holds a MaterialButton and a ProgressBar. It switches between a
 * normal labelled button and a progress state that blanks the label, ignores taps and shows the
 * spinner. The label is cached in text so it can be restored when the state returns to BUTTON.
 * Enabled state and click listeners go straight to the inner button.
 */
package com.melrovio.il.global.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import app.ui.LoadingMode
import com.google.android.material.button.MaterialButton
import com.melrovio.il.R
import androidx.viewbinding.ViewBindings

class ProgressButton(context: Context, attr: AttributeSet?) : FrameLayout(context, attr, defaultFlag) {

    internal val button: MaterialButton
    private val progressBar: ProgressBar

    /**
     * The label is always stored, but it is shown only in BUTTON state; text set during PROGRESS
     * appears on the next setState(LoadingMode.BUTTON).
     */
    var text: String = ""
        set(value) {
            field = value
            if (state == LoadingMode.BUTTON) {
                button.text = value
            }
        }

    internal var state = LoadingMode.BUTTON

    init {
        // The layout is inflated with attachToRoot set to false and then added by hand, so it
        // becomes this frame's only child.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_progress_button, this, false)
        addView(view)

        with(view) {
            // A missing child view fails at once, with the resource name in the exception message.
            button = ViewBindings.findChildViewById(this, R.id.button) as MaterialButton?
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.button))
            progressBar = ViewBindings.findChildViewById(this, R.id.progress) as ProgressBar?
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.progress))
            // This forwards inner-button taps to the onClickListener lambda; calling
            // setOnClickListener later replaces it, after which the lambda is no longer called.
            button.setOnClickListener {
                onClickListener?.invoke(it)
            }
        }

        context.theme.obtainStyledAttributes(attr, R.styleable.ProgressButton, defaultFlag, defaultFlag).apply {
            try {
                // Styleable index 0 supplies the label; an absent attribute gives an empty string,
                // and recycle runs even if reading throws.
                text = getString(0).orEmpty()
            } finally {
                recycle()
            }
        }
    }

    /**
     * Enabled state reports and changes only the inner button, not this frame's own flag.
     */
    override fun isEnabled(): Boolean = button.isEnabled

    override fun setEnabled(enabled: Boolean) {
        button.isEnabled = enabled
    }

    override fun setOnClickListener(listener: View.OnClickListener?) {
        button.setOnClickListener(listener)
    }

    var onClickListener: ((View) -> Unit)? = null

    fun setState(state: LoadingMode) {
        this.state = state
        when (state) {
            LoadingMode.PROGRESS -> {
                button.text = ""
                // Clickability is turned off instead of enabled, so the button keeps its enabled
                // look while it ignores taps.
                button.isClickable = false
                progressBar.visibility = View.VISIBLE
            }

            LoadingMode.BUTTON -> {
                button.text = text
                button.isClickable = true
                progressBar.visibility = View.GONE
            }
        }
    }

    companion object {
        /**
         * Passed as both defStyleAttr and defStyleRes, so no default style applies.
         */
        private const val defaultFlag: Int = 0
    }
}
