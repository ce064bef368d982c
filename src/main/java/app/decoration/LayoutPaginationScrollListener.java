/*
 * Starts the next page load during scrolling once the last visible row comes within a fixed
 * distance of the end of the adapter: 20 rows for a grid layout, 10 for a linear one. No load
 * starts while isLoading or isLastPage return true.
 */
package app.decoration;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public abstract class LayoutPaginationScrollListener extends PaginationScrollListener {
    // 0 for a GridLayoutManager, 1 for a LinearLayoutManager
    public final int managerType;
    public final LinearLayoutManager layoutManager;
    public final int visibleThreshold;

    public LayoutPaginationScrollListener(GridLayoutManager layoutManager) {
        this.managerType = 0;
        this.layoutManager = layoutManager;
        this.visibleThreshold = 20;
    }

    public LayoutPaginationScrollListener(LinearLayoutManager layoutManager) {
        this.managerType = 1;
        this.layoutManager = layoutManager;
        this.visibleThreshold = 10;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (this.managerType) {
            case 0:
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                // The cast holds because GridLayoutManager extends LinearLayoutManager and this
                // branch is only reached through the grid constructor.
                int visibleItemCount = ((GridLayoutManager) this.layoutManager).getChildCount();
                int totalItemCount = ((GridLayoutManager) this.layoutManager).getItemCount();
                int firstVisibleItemPosition = ((GridLayoutManager) this.layoutManager).findFirstVisibleItemPosition();
                // Example: first visible 30, 12 children, threshold 20 and 60 items gives 62 >=
                // 60, so a load starts. Each scroll event inside that window calls loadMoreItems
                // again unless isLoading already reports true.
                if (!isLoading() && !isLastPage() && firstVisibleItemPosition + visibleItemCount + this.visibleThreshold >= totalItemCount) {
                    loadMoreItems();
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                int visibleItemCount2 = this.layoutManager.getChildCount();
                int totalItemCount2 = this.layoutManager.getItemCount();
                int firstVisibleItemPosition2 = this.layoutManager.findFirstVisibleItemPosition();
                // With the linear threshold of 10, first visible 5, 8 children and 30 items gives
                // 23, which is below 30, so nothing loads.
                if (!isLoading() && !isLastPage() && firstVisibleItemPosition2 + visibleItemCount2 + this.visibleThreshold >= totalItemCount2) {
                    loadMoreItems();
                    return;
                }
                return;
        }
    }
}
