/*
 * Wraps the cart layout in an object with one field per view. It has only bind, so the caller
 * supplies an already inflated view. bind checks the refresh layout, list, spinner and error block
 * against the whole tree. It then checks the two empty-cart views inside the error block. Last, it
 * looks up the app bar without checking it. A missing required view raises a NullPointerException
 * with its resource name.
 */
package com.melrovio.il.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.melrovio.il.R;

/** Views of fragment_cart: the checkout list under a pull-to-refresh, a spinner and the empty-cart block. */
public final class FragmentCartBinding implements ViewBinding {
    public final CoordinatorLayout root;
    /**
     * appBarLayout may be null, because bind stores whatever the lookup returns without a check.
     */
    public final AppBarLayout appBarLayout;
    public final SwipeRefreshLayout cartSwipeToRefresh;
    /** The same view as cartSwipeToRefresh. */
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;
    public final ProgressBar progress;
    public final ErrorContainer errorContainer;

    /** The included empty-cart block: a message (thirdView) and a button (firstView). */
    public static final class ErrorContainer {
        public final LinearLayout errorContainer;
        public final View firstView;
        public final View thirdView;

        ErrorContainer(LinearLayout errorContainer, View firstView, View thirdView) {
            this.errorContainer = errorContainer;
            this.firstView = firstView;
            this.thirdView = thirdView;
        }
    }

    /**
     * The single swipeRefresh argument fills both cartSwipeToRefresh and swipeRefresh.
     */
    private FragmentCartBinding(CoordinatorLayout root, AppBarLayout appBarLayout, SwipeRefreshLayout swipeRefresh,
                                RecyclerView recyclerView, ProgressBar progress, ErrorContainer errorContainer) {
        this.root = root;
        this.appBarLayout = appBarLayout;
        this.cartSwipeToRefresh = swipeRefresh;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
        this.progress = progress;
        this.errorContainer = errorContainer;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }

    public static FragmentCartBinding bind(View view) {
        // The required views are checked in order: cartSwipeToRefresh, recyclerView, progress,
        // errorContainer, firstView, thirdView. id tracks the current one, so if progress is
        // absent the message names R.id.progress.
        int id = R.id.cartSwipeToRefresh;
        SwipeRefreshLayout swipe = ViewBindings.findChildViewById(view, id);
        if (swipe != null) {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                id = R.id.progress;
                ProgressBar progress = ViewBindings.findChildViewById(view, id);
                if (progress != null) {
                    id = R.id.errorContainer;
                    LinearLayout error = ViewBindings.findChildViewById(view, id);
                    if (error != null) {
                        id = R.id.firstView;
                        // firstView and thirdView are searched only inside the error block, not
                        // across the whole layout.
                        View firstView = ViewBindings.findChildViewById(error, id);
                        if (firstView != null) {
                            id = R.id.thirdView;
                            View thirdView = ViewBindings.findChildViewById(error, id);
                            if (thirdView != null) {
                                // The app bar is optional in this layout.
                                AppBarLayout appBar = ViewBindings.findChildViewById(view, R.id.appBarLayout);
                                // The app bar lookup never changes id and never aborts. The root
                                // must be a CoordinatorLayout, or this cast throws
                                // ClassCastException.
                                return new FragmentCartBinding((CoordinatorLayout) view, appBar, swipe, recyclerView, progress,
                                        new ErrorContainer(error, firstView, thirdView));
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
