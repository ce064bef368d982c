package ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * View helpers for Java callers: the dot leader between a characteristic's name and its value on
 * the product card.
 */
object ViewExtensions {

    /**
     * Shows [dots] between [key] and [value] when both fit on one line of [container], filling the
     * gap between the end of the name and the start of the value; hides them otherwise.
     */
    @JvmStatic
    fun placeDotsBetweenKeyAndValue(key: TextView, container: ViewGroup, value: TextView, dots: View) {
        val available = container.width - container.paddingLeft - container.paddingRight
        val keyWidth = key.width
        val valueWidth = value.width
        if (keyWidth + valueWidth >= available || available <= 0) {
            dots.visibility = View.GONE
            return
        }
        dots.visibility = View.VISIBLE
        val params = dots.layoutParams
        if (params is ViewGroup.MarginLayoutParams) {
            params.leftMargin = keyWidth
            params.rightMargin = valueWidth
            dots.layoutParams = params
        }
    }
}
