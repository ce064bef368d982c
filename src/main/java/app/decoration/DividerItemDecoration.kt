/*
 * Draws a themed divider drawable after items of a RecyclerView and reserves room for it.
 * getItemOffsets adds the divider's height below every item, or its width to the right in
 * horizontal mode, and onDraw paints the drawable into that gap, shortened by inset pixels at both
 * ends. The orientation starts vertical and nothing here changes it.
 */
package app.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.getThemeDrawable
import com.melrovio.il.R

class DividerItemDecoration(context: Context, private val inset: Int = 0,
                            private val startIndex: Int = 0, private val includeLast: Boolean = true): RecyclerView.ItemDecoration() {
    private val divider: Drawable?
    private var orientation = LinearLayoutManager.VERTICAL

    init {
        divider = context.getThemeDrawable(R.drawable.divider)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {

        if (orientation == LinearLayoutManager.VERTICAL) {
            val paddingLeft = parent.paddingLeft
            val right = parent.width - parent.paddingRight
            val childCount = parent.childCount
            // With includeLast false the last adapter item gets no divider; five items draw
            // at positions 0 to 3.
            val finishIndex = if (includeLast) state.itemCount else state.itemCount - 1
            // A startIndex past the last adapter item falls back to 0, so every child gets a
            // divider rather than none.
            val start = if (startIndex > state.itemCount - 1) 0 else startIndex
            for (childIndex in 0 until childCount) {
                val child = parent.getChildAt(childIndex)
                val position = parent.getChildAdapterPosition(child)
                // Children without an adapter position still get a divider; only known positions
                // outside start to finishIndex are skipped.
                if (position != RecyclerView.NO_POSITION && (position < start || position >= finishIndex)) continue
                val params = child.layoutParams as RecyclerView.LayoutParams
                // The divider begins below the child's bottom margin, so it lands in the space
                // getItemOffsets reserved.
                val top = child.bottom + params.bottomMargin
                // With no themed drawable the height is 0 and nothing is drawn.
                val bottom = top + (divider?.intrinsicHeight ?: 0)
                divider?.setBounds(paddingLeft + inset, top, right - inset, bottom)
                divider?.draw(c)
            }
        } else {
            val paddingTop = parent.paddingTop
            val bottom = parent.height - parent.paddingBottom
            val childCount = parent.childCount
            // Horizontal mode counts attached children rather than adapter items; four children
            // with includeLast false draw after indices 0 to 2, and zero children draw nothing.
            val finishIndex = if (childCount == 0 || includeLast) childCount else childCount - 1
            val start = if (startIndex > childCount - 1) 0 else startIndex
            for (childIndex in start until finishIndex) {
                val child = parent.getChildAt(childIndex)
                val params = child.layoutParams as RecyclerView.LayoutParams
                val left = child.right + params.rightMargin
                val right = left + (divider?.intrinsicHeight ?: 0)
                divider?.setBounds(left, paddingTop + inset, right, bottom - inset)
                divider?.draw(c)
            }
        }
    }

    /**
     * The offset is given to every item, even those onDraw skips through startIndex or
     * includeLast, so those items keep an empty gap.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        if (orientation == LinearLayoutManager.VERTICAL)
            outRect.set(0, 0, 0, divider?.intrinsicHeight ?: 0)
        else
            outRect.set(0, 0, divider?.intrinsicWidth ?: 0, 0)
    }
}
