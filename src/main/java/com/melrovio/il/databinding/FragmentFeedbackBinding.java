/*
 * Gathers the reviews screen's views into one binding object and fails fast when the layout lacks
 * any of them. inflate creates the tree and calls bind. bind checks seven children one after
 * another in nested blocks and passes them to the private constructor. The error block and the
 * empty-list block are both wrapped with ProductErrorBinding, so callers handle each through the
 * same binding class.
 */
package com.melrovio.il.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.widget.ProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.melrovio.il.R;

/**
 * Binding of layout fragment_feedback: the reviews list under an app bar with a toolbar, and the
 * error block (errorContainer) with its retry button; the list sits in a pull-to-refresh layout
 * (fmSwipeToRefresh), with a central progress indicator and an empty-list block (emptyPlaceholder).
 */
public final class FragmentFeedbackBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    public final AppBarLayout appBarLayout;
    public final Toolbar toolbar;
    public final RecyclerView recyclerView;
    /**
     * Same type as emptyPlaceholder, but the two wrap separate view trees found under different
     * ids.
     */
    public final ProductErrorBinding errorContainer;
    public final SwipeRefreshLayout fmSwipeToRefresh;
    public final ProgressBar progress;
    public final ProductErrorBinding emptyPlaceholder;

    private FragmentFeedbackBinding(CoordinatorLayout rootView, AppBarLayout appBarLayout, Toolbar toolbar, RecyclerView recyclerView, ProductErrorBinding errorContainer, SwipeRefreshLayout fmSwipeToRefresh, ProgressBar progress, ProductErrorBinding emptyPlaceholder) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.errorContainer = errorContainer;
        this.fmSwipeToRefresh = fmSwipeToRefresh;
        this.progress = progress;
        this.emptyPlaceholder = emptyPlaceholder;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static FragmentFeedbackBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params during inflation. Attaching is done by hand and
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentFeedbackBinding bind(View view) {
        // The checks run in this order: appBarLayout, toolbar, recyclerView, errorContainer,
        // fmSwipeToRefresh, progress, emptyPlaceholder. id keeps the last id tried, so the message
        // names the first absent view in that order; with only progress missing, it names
        // progress.
        int id = R.id.appBarLayout;
        // findChildViewById looks through the children of view and their subtrees, never view
        // itself, and returns null when nothing matches.
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(view, id);
        if (appBarLayout != null) {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(view, id);
            if (toolbar != null) {
                id = R.id.recyclerView;
                RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
                if (recyclerView != null) {
                    id = R.id.errorContainer;
                    // Kept as a plain View until every check passes. ProductErrorBinding.bind runs
                    // for both blocks only inside the final return.
                    View error = ViewBindings.findChildViewById(view, id);
                    if (error != null) {
                        id = R.id.fmSwipeToRefresh;
                        SwipeRefreshLayout fmSwipeToRefresh = ViewBindings.findChildViewById(view, id);
                        if (fmSwipeToRefresh != null) {
                            id = R.id.progress;
                            ProgressBar progress = ViewBindings.findChildViewById(view, id);
                            if (progress != null) {
                                id = R.id.emptyPlaceholder;
                                View empty = ViewBindings.findChildViewById(view, id);
                                if (empty != null) {
                                    // The argument order must match the constructor:
                                    // errorContainer comes before fmSwipeToRefresh and progress,
                                    // and emptyPlaceholder comes last. The root must be a
                                    // CoordinatorLayout or the cast throws.
                                    return new FragmentFeedbackBinding((CoordinatorLayout) view, appBarLayout, toolbar, recyclerView, ProductErrorBinding.bind(error), fmSwipeToRefresh, progress, ProductErrorBinding.bind(empty));
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name so the message shows which
        // view is missing. It is thrown as a NullPointerException because the binding needs every
        // view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
