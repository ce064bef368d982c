package recycler

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Even spacing around the cells of the product grid: [spacing] pixels on every side of each item
 * from position [firstSpacedPosition] on; the rows before it (the list title) keep no spacing.
 */
class ProductListItemDecoration(
    context: Context,
    private val spacing: Int,
    private val firstSpacedPosition: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION || position < firstSpacedPosition) return
        outRect.set(spacing, spacing, spacing, spacing)
    }
}
