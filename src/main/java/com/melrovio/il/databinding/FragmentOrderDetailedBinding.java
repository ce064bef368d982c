/*
 * Wraps the order-details screen's toolbar, pull-to-refresh layout, list and progress bar in one
 * object, found by id after inflation. inflate builds the tree and calls bind. bind checks four
 * children in order and either builds the binding or reports the first one missing. Both rootView
 * and root are public and hold the same layout.
 */
package com.melrovio.il.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrovio.il.R;

/**
 * fragment_order_detailed: the order screen (toolbar with date and summary, shipments list that
 * refreshes by swipe, progress).
 */
public final class FragmentOrderDetailedBinding implements ViewBinding {
    /**
     * Public here, and getRoot returns this same object.
     */
    public final CoordinatorLayout rootView;
    /** The root, under the name the screen event handler reads it by. */
    public final CoordinatorLayout root;
    public final Toolbar toolbar;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final RecyclerView recyclerView;
    public final ProgressBar progress;

    private FragmentOrderDetailedBinding(CoordinatorLayout rootView, Toolbar toolbar, SwipeRefreshLayout swipeRefreshLayout,
            RecyclerView recyclerView, ProgressBar progress) {
        this.rootView = rootView;
        this.root = rootView;
        this.toolbar = toolbar;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.recyclerView = recyclerView;
        this.progress = progress;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static FragmentOrderDetailedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false still lets the parent supply layout params.
        // Attaching is done below by hand, so a true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_order_detailed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentOrderDetailedBinding bind(View rootView) {
        // id is reassigned before each lookup so the failure message names the first view that is
        // absent, checked in the order toolbar, swipeRefreshLayout, recyclerView, progress.
        int id = R.id.toolbar;
        // findChildViewById searches under the children of rootView, never rootView itself, and
        // returns null on no match.
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar != null) {
            id = R.id.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout != null) {
                id = R.id.recyclerView;
                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    id = R.id.progress;
                    ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
                    if (progress != null) {
                        // Runs only when all four lookups succeed. The root must be a
                        // CoordinatorLayout or the cast throws ClassCastException.
                        return new FragmentOrderDetailedBinding((CoordinatorLayout) rootView, toolbar, swipeRefreshLayout,
                                recyclerView, progress);
                    }
                }
            }
        }
        // Reached whenever any check fails. id still holds the failing id, e.g. R.id.recyclerView
        // if only the list is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
