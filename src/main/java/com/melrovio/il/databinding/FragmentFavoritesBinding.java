/*
 * Collects the favourites screen's views into one object after checking that each required child
 * exists. inflate builds the tree from the layout and hands it to bind. bind runs nested checks in
 * a fixed order that end either in the constructor or in one shared throw. The empty-placeholder
 * child is wrapped by its own binding class rather than kept as a bare view.
 */
package com.melrovio.il.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.melrovio.il.R;

/**
 * Binding of layout fragment_favorites: the favourites grid inside a pull-to-refresh layout, the
 * app bar, and the empty placeholder with its go-to-shop button.
 */
public final class FragmentFavoritesBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    /** The root, under the name the screen event handler reads it by. */
    public final CoordinatorLayout root;
    public final AppBarLayout appBarLayout;
    public final Toolbar toolbar;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final RecyclerView recyclerView;
    public final LayoutEmptyPlaceholderBinding emptyPlaceholder;

    private FragmentFavoritesBinding(CoordinatorLayout rootView, AppBarLayout appBarLayout, Toolbar toolbar, SwipeRefreshLayout swipeRefreshLayout, RecyclerView recyclerView, LayoutEmptyPlaceholderBinding emptyPlaceholder) {
        this.rootView = rootView;
        this.root = rootView;
        this.appBarLayout = appBarLayout;
        this.toolbar = toolbar;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.recyclerView = recyclerView;
        this.emptyPlaceholder = emptyPlaceholder;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static FragmentFavoritesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params from it. The root is attached
        // by hand when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_favorites, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentFavoritesBinding bind(View view) {
        // id is overwritten before each lookup, so when a check fails it still holds the id that
        // failed. With the toolbar absent, for example, the throw names toolbar, not appBarLayout.
        // The order is appBarLayout, toolbar, swipeRefreshLayout, recyclerView, emptyPlaceholder.
        int id = R.id.appBarLayout;
        // findChildViewById searches only under the children of view, never view itself. If view
        // is not a ViewGroup it returns null, so the first check fails.
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(view, id);
        if (appBarLayout != null) {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(view, id);
            if (toolbar != null) {
                id = R.id.swipeRefreshLayout;
                SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(view, id);
                if (swipeRefreshLayout != null) {
                    id = R.id.recyclerView;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
                    if (recyclerView != null) {
                        id = R.id.emptyPlaceholder;
                        View empty = ViewBindings.findChildViewById(view, id);
                        if (empty != null) {
                            // The layout root must be a CoordinatorLayout or the cast throws
                            // ClassCastException. The placeholder view goes to
                            // LayoutEmptyPlaceholderBinding.bind only after all five lookups have
                            // succeeded.
                            return new FragmentFavoritesBinding((CoordinatorLayout) view, appBarLayout, toolbar, swipeRefreshLayout, recyclerView, LayoutEmptyPlaceholderBinding.bind(empty));
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returns null, because every fully successful path returns
        // before this point.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
