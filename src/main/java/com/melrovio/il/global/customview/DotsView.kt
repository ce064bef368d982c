/*
 * Draws one horizontal dashed line in the theme's dots colour, running between the left and right
 * padding at the vertical centre. The Paint is set up once in init. The Path is rebuilt after each
 * layout and each padding change, so onDraw only strokes the cached path. setTopOffset moves the
 * line's end by changing the end padding.
 */
package com.melrovio.il.global.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import app.util.getThemeColor
import com.melrovio.il.R
import app.util.dpToPx
import kotlin.math.ceil

class DotsView(context: Context, attributeSet: AttributeSet?) : View(context, attributeSet) {
    private val paint = Paint()
    private val path = Path()

    init {
        @ColorInt val dotsColor = context.getThemeColor(R.color.dotsColor)
        paint.color = dotsColor
        paint.style = Paint.Style.STROKE
        paint.isAntiAlias = true
        // Dashes are 2dp on and 3dp off, starting at phase 0; at density 2 that gives 4px dashes
        // with 6px gaps.
        paint.pathEffect = DashPathEffect(
            floatArrayOf(
                context.dpToPx(2f),
                context.dpToPx(3f)
            ), 0f
        )
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeWidth = context.dpToPx(1.5f)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The wanted height is the 1.5dp stroke rounded up; at density 1.5 that is 2.25px, which
        // becomes 3px. resolveSizeAndState still lets an exact or tighter height spec win.
        val desiredHeight = ceil(context.dpToPx(1.5f)).toInt()
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSizeAndState(desiredHeight, heightMeasureSpec, 0)
        )
    }

    /**
     * This reads measuredWidth and measuredHeight, so it only gives a correct line after a measure
     * pass; onLayout satisfies that.
     */
    private fun updatePath() {
        path.reset()
        // The line runs along the vertical centre, so the whole stroke lies inside the view.
        val y = measuredHeight / 2f
        path.moveTo(paddingLeft.toFloat(), y)
        // The end x uses paddingRight; for example, a 200px-wide view with 20px right padding
        // stops the line at x = 180.
        path.lineTo((measuredWidth - paddingRight).toFloat(), y)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(path, paint)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        updatePath()
    }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        super.setPadding(left, top, right, bottom)
        // The path is rebuilt here so it follows the new padding without waiting for the next
        // layout.
        updatePath()
    }

    override fun setPaddingRelative(start: Int, top: Int, end: Int, bottom: Int) {
        super.setPaddingRelative(start, top, end, bottom)
        updatePath()
    }

    /** Shows the dots, or hides them while keeping their place in the line. */
    fun setVisible(visible: Boolean) {
        // INVISIBLE rather than GONE, so the space stays reserved.
        visibility = if (visible) VISIBLE else INVISIBLE
    }

    /** Moves the end of the dotted line by [offset] pixels; a negative offset keeps it clear of the value text. */
    fun setTopOffset(offset: Float) {
        // The offset is negated and truncated toward zero; for example, -12.7 gives an end padding
        // of 12px.
        setPaddingRelative(paddingStart, paddingTop, (-offset).toInt(), paddingBottom)
    }
}
