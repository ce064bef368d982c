package com.melrovio.il.global.customview.scrollingpagerindicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A row of dots for a pager: one dot per real page, the current one drawn larger and darker.
 * While the pager scrolls, the highlight moves between two dots in proportion to the offset.
 */
class ScrollingPagerIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val density = context.resources.displayMetrics.density
    private val dotSize = 6f * density
    private val selectedDotSize = 8f * density
    private val spacing = 6f * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var dotCount = 0
    private var position = 0
    private var offset = 0f

    var dotColor: Int = Color.parseColor("#33000000")
    var selectedDotColor: Int = Color.parseColor("#99000000")

    fun setDotCount(count: Int) {
        dotCount = maxOf(count, 0)
        position = if (dotCount == 0) 0 else position.coerceIn(0, dotCount - 1)
        offset = 0f
        requestLayout()
        invalidate()
    }

    fun getDotCount(): Int = dotCount

    fun setCurrentPosition(position: Int) {
        this.position = if (dotCount == 0) 0 else position.coerceIn(0, dotCount - 1)
        offset = 0f
        invalidate()
    }

    fun getCurrentPosition(): Int = position

    /** Called while the pager scrolls: [page] is the real page on the left, [offset] in 0..1. */
    fun updateScroll(page: Int, offset: Float) {
        if (dotCount == 0) return
        position = page.coerceIn(0, dotCount - 1)
        this.offset = offset.coerceIn(0f, 1f)
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = if (dotCount == 0) 0 else
            (dotCount * dotSize + (dotCount - 1) * spacing + (selectedDotSize - dotSize)).toInt() + paddingLeft + paddingRight
        val height = selectedDotSize.toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (dotCount == 0) return
        val cy = paddingTop + (height - paddingTop - paddingBottom) / 2f
        val next = (position + 1) % dotCount
        var cx = paddingLeft + selectedDotSize / 2f
        for (i in 0 until dotCount) {
            // 1 for the current dot, 0 for the others; the highlight moves to the next dot with
            // the scroll offset.
            val weight = when (i) {
                position -> 1f - offset
                next -> if (next != position) offset else 1f
                else -> 0f
            }
            paint.color = blend(dotColor, selectedDotColor, weight)
            val radius = (dotSize + (selectedDotSize - dotSize) * weight) / 2f
            canvas.drawCircle(cx, cy, radius, paint)
            cx += dotSize + spacing
        }
    }

    private fun blend(from: Int, to: Int, t: Float): Int {
        fun mix(a: Int, b: Int) = (a + (b - a) * t).toInt()
        return Color.argb(
            mix(Color.alpha(from), Color.alpha(to)),
            mix(Color.red(from), Color.red(to)),
            mix(Color.green(from), Color.green(to)),
            mix(Color.blue(from), Color.blue(to))
        )
    }
}
