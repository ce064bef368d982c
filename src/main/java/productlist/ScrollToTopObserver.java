/*
 * Scrolls the product grid back to the top whenever the adapter inserts items near its start.
 */
package productlist;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollToTopObserver extends RecyclerView.AdapterDataObserver {
    public final ProductListFragment fragment;

    public ScrollToTopObserver(ProductListFragment productListFragment) {
        this.fragment = productListFragment;
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        // Inserts starting at position 0, 1 or 2 trigger the scroll. A page appended at position
        // 20 does not, so the user's scroll position is kept while paging.
        if (positionStart <= 2) {
            ProductListFragment productListFragment = this.fragment;
            ProductListFragment.Companion companion = ProductListFragment.Companion;
            productListFragment.getBinding().recyclerView.scrollToPosition(0);
        }
    }
}
