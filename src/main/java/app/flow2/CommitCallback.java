package app.flow2;

import android.view.View;

import app.feedback.FeedbackFragment;
import app.recentlyviewed.RecentlyViewedFragment;
import com.melrovio.il.databinding.FragmentFeedbackBinding;
import com.melrovio.il.databinding.FragmentProductListBinding;
import productlist.ProductListFragment;

/**
 * Runs once an adapter has committed a new list (the callback argument of submitList), so the
 * loading indicators end together with the list change. kind selects the screen:
 * 1: product list page (empty when it holds no products, as page 1 always has its title row),
 * 2: product list left empty, 5: reviews left empty, 6: reviews with items, 7: recently viewed
 * with products.
 */
public final class CommitCallback implements Runnable {
    public final Object target;
    public final int kind;

    public CommitCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
            case 2: {
                ProductListFragment fragment = (ProductListFragment) this.target;
                // The view may be gone by the time the diff has been applied.
                if (fragment.getView() == null) {
                    return;
                }
                FragmentProductListBinding binding = fragment.getBinding();
                binding.progress.setVisibility(View.GONE);
                boolean empty = this.kind == 2 || fragment.getViewModel().isProductListEmpty();
                binding.emptyPlaceholder.setVisibility(empty ? View.VISIBLE : View.GONE);
                // Sorting needs products; filters stay usable so an empty result can be widened.
                binding.sortButton.setEnabled(!empty);
                binding.filterButton.setEnabled(true);
                return;
            }
            case 5:
            case 6: {
                FeedbackFragment fragment = (FeedbackFragment) this.target;
                if (fragment.getView() == null) {
                    return;
                }
                FragmentFeedbackBinding binding = fragment.getBinding();
                binding.progress.setVisibility(View.GONE);
                binding.fmSwipeToRefresh.setRefreshing(false);
                binding.emptyPlaceholder.errorContainer.setVisibility(this.kind == 5 ? View.VISIBLE : View.GONE);
                return;
            }
            default: {
                RecentlyViewedFragment fragment = (RecentlyViewedFragment) this.target;
                if (fragment.getView() == null) {
                    return;
                }
                fragment.getBinding().progress.setVisibility(View.GONE);
                fragment.getBinding().errorContainer.errorContainer.setVisibility(View.GONE);
                return;
            }
        }
    }
}
