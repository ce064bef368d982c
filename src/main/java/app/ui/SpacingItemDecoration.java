/*
 * Adds spacing around RecyclerView items. For grids it spreads the left and right spacing across
 * columns by span position, gives every row bottom spacing and gives top spacing only to the first
 * row unless includeEdge is set. Vertical linear lists give each item left, right and bottom
 * spacing, with top only on the first item; horizontal lists move that first-item rule to the left
 * edge. Other layout managers get no offsets. The constructor shown sets includeEdge to false.
 */
package app.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

	public final int topSpacing;
	public final int leftSpacing;
	public final int rightSpacing;
	public final int bottomSpacing;
	public final boolean includeEdge;

	@Override
	public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
		if ((layoutManager instanceof GridLayoutManager)) {
			int position = parent.getChildAdapterPosition(view);
			GridLayoutManager lm = (GridLayoutManager)layoutManager;
			int sc = lm.getSpanCount();
			int spanSize = lm.getSpanSizeLookup().getSpanSize(position);
			int spanIndex = lm.getSpanSizeLookup().getSpanIndex(position, sc);
			int spanGroupIndex = lm.getSpanSizeLookup().getSpanGroupIndex(position, sc);
			int left = this.leftSpacing;
			// The left offset shrinks by column: with leftSpacing 12 and 3 spans, columns 0, 1 and
			// 2 get 12, 8 and 4, using integer division.
			outRect.left = left - spanIndex * left / sc;
			// The right offset grows with the column's end: with rightSpacing 12, 3 spans and span
			// size 1, columns 0, 1 and 2 get 4, 8 and 12.
			float right = (float) (spanIndex + spanSize) / sc * this.rightSpacing;
			if (Float.isNaN(right)) {
				throw new IllegalArgumentException("Cannot round NaN value.");
			}
			outRect.right = Math.round(right);
			// Rows after the first get no top offset, so the gap between rows comes from
			// bottomSpacing alone.
			if ((includeEdge) || (spanGroupIndex == 0)) {
				outRect.top = this.topSpacing;
			}
			outRect.bottom = this.bottomSpacing;
		} else {
			if ((layoutManager instanceof LinearLayoutManager)) {
				int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
				// Horizontal lists apply the same first-item rule to the left offset instead of the
				// top.
				if (orientation == LinearLayoutManager.VERTICAL) {
					outRect.left = this.leftSpacing;
					outRect.right = this.rightSpacing;
					outRect.bottom = this.bottomSpacing;
					// Only adapter position 0 gets top spacing; later items get their gap from the
					// previous item's bottom offset.
					if ((parent.getChildAdapterPosition(view) == 0) || (this.includeEdge)) {
						outRect.top = this.topSpacing;
					}
				} else {
					outRect.top = this.topSpacing;
					outRect.right = this.rightSpacing;
					outRect.bottom = this.bottomSpacing;
					if ((parent.getChildAdapterPosition(view) == 0) || (this.includeEdge)) {
						outRect.left = this.leftSpacing;
					}
				}
			}
		}
	}

	/**
	 * Parameters run left, top, right, bottom, which is not the order the fields are declared in.
	 */
	public SpacingItemDecoration(int leftSpacing, int topSpacing, int rightSpacing, int bottomSpacing) {
		this.leftSpacing = leftSpacing;
		this.topSpacing = topSpacing;
		this.rightSpacing = rightSpacing;
		this.bottomSpacing = bottomSpacing;
		this.includeEdge = false;
	}
}
