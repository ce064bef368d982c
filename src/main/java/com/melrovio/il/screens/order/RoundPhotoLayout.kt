/*
 * Frame layout that clips its content to a rectangle with rounded top corners of radius
 * dpToPx(context, 8f).
 */
package com.melrovio.il.screens.order

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import app.util.dpToPx

class RoundPhotoLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
): FrameLayout(context, attrs)
{
    init {
        val cornerRadius = dpToPx(context, 8f)
        outlineProvider = RoundOutlineProvider(cornerRadius)
        // Without this the outline would only shape shadows; with it, drawing is clipped to the
        // outline.
        clipToOutline = true
    }

    // The outline reaches past the bottom edge, so only the top corners are rounded
    private class RoundOutlineProvider(private val radius: Float) : ViewOutlineProvider()
    {
        override fun getOutline(view: View?, outline: Outline?)
        {
            // With height 100 and radius 21.5 the rect is (0, 0, width, 121), because toInt
            // truncates the fractional part.
            outline?.setRoundRect(0, 0, view!!.width, (view.height + radius).toInt(), radius)
        }
    }
}
