/*
 * Holds typed references to the views of the product list layout, found once by id so callers
 * don't repeat lookups. Either inflate overload builds the view tree from
 * R.layout.fragment_product_list without attaching it, adds it to the parent if asked, then hands
 * the root to bind. bind looks up each required child in a fixed order and wraps the error
 * container in its own binding. It throws with the resource name of the first id it cannot find.
 * The app bar is looked up but not required, so it may be null while every other field is set.
 */
package com.melrovio.il.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.melrovio.il.R;
import com.melrovio.il.global.customview.SearchView;
import com.melrovio.il.global.suggests.SuggestsView;

/** View binding of layout/fragment_product_list.xml. */
public final class FragmentProductListBinding implements ViewBinding {
    /**
     * The view passed to bind, returned by getRoot; bind casts it to FrameLayout, so a layout with
     * another root type fails there with a ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    /** The sort and filter buttons under the names the Java observers read. */
    @NonNull
    public final ImageView sortButton;
    /**
     * Same ImageView object as buttonFilter, just as sortButton is the same object as buttonSort,
     * because the constructor assigns both fields from one argument; a listener set through either
     * name applies to the one view.
     */
    @NonNull
    public final ImageView filterButton;

    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Null when the inflated layout has no view with this id, since bind does not reject its
     * absence.
     */
    @Nullable
    public final AppBarLayout appBarLayout;
    @NonNull
    public final ImageView buttonBack;
    @NonNull
    public final TextView buttonCancel;
    @NonNull
    public final ImageView buttonSort;
    @NonNull
    public final ImageView buttonFilter;
    @NonNull
    public final SearchView searchView;
    @NonNull
    public final SuggestsView suggestView;
    @NonNull
    public final LinearLayout toolbar;
    @NonNull
    public final TextView emptyPlaceholder;
    @NonNull
    public final ProgressBar progress;
    /**
     * Binding of the included error layout, built by LayoutProductListErrorBinding.bind on the
     * view found under R.id.errorContainer.
     */
    @NonNull
    public final LayoutProductListErrorBinding errorContainer;

    /**
     * Private, so bind is the only way to obtain an instance.
     */
    private FragmentProductListBinding(@NonNull FrameLayout rootView, RecyclerView recyclerView, AppBarLayout appBarLayout, ImageView buttonBack, TextView buttonCancel, ImageView buttonSort, ImageView buttonFilter, SearchView searchView, SuggestsView suggestView, LinearLayout toolbar, TextView emptyPlaceholder, ProgressBar progress, LayoutProductListErrorBinding errorContainer) {
        this.rootView = rootView;
        this.sortButton = buttonSort;
        this.filterButton = buttonFilter;
        this.recyclerView = recyclerView;
        this.appBarLayout = appBarLayout;
        this.buttonBack = buttonBack;
        this.buttonCancel = buttonCancel;
        this.buttonSort = buttonSort;
        this.buttonFilter = buttonFilter;
        this.searchView = searchView;
        this.suggestView = suggestView;
        this.toolbar = toolbar;
        this.emptyPlaceholder = emptyPlaceholder;
        this.progress = progress;
        this.errorContainer = errorContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProductListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no parent layout params are applied and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProductListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false to the inflater even when attachToParent is true, so the inflater returns
        // the inflated view itself rather than the parent; the parent still supplies layout
        // params, and attaching is done separately below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_product_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProductListBinding bind(@NonNull View rootView) {
        int id;
        // Labelled block: a missing required view breaks out while id still holds that view's
        // resource id, and the code after the block turns it into the message; for example, if
        // buttonSort is absent, id equals R.id.buttonSort when the break runs, so the exception
        // names that id.
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // No id assignment and no null check here, so an absent app bar neither changes the
            // reported id nor stops binding.
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, R.id.appBarLayout);
            id = R.id.buttonBack;
            ImageView buttonBack = ViewBindings.findChildViewById(rootView, id);
            if (buttonBack == null) {
                break missingId;
            }
            id = R.id.buttonCancel;
            TextView buttonCancel = ViewBindings.findChildViewById(rootView, id);
            if (buttonCancel == null) {
                break missingId;
            }
            id = R.id.buttonSort;
            ImageView buttonSort = ViewBindings.findChildViewById(rootView, id);
            if (buttonSort == null) {
                break missingId;
            }
            id = R.id.buttonFilter;
            ImageView buttonFilter = ViewBindings.findChildViewById(rootView, id);
            if (buttonFilter == null) {
                break missingId;
            }
            id = R.id.searchView;
            SearchView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }
            id = R.id.suggestView;
            SuggestsView suggestView = ViewBindings.findChildViewById(rootView, id);
            if (suggestView == null) {
                break missingId;
            }
            id = R.id.toolbar;
            LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.emptyPlaceholder;
            TextView emptyPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (emptyPlaceholder == null) {
                break missingId;
            }
            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }
            id = R.id.errorContainer;
            View errorContainerView = ViewBindings.findChildViewById(rootView, id);
            if (errorContainerView == null) {
                break missingId;
            }
            // Delegates to the nested binding, which may itself throw if the included layout lacks
            // its own required views.
            LayoutProductListErrorBinding errorContainer = LayoutProductListErrorBinding.bind(errorContainerView);
            return new FragmentProductListBinding((FrameLayout) rootView, recyclerView, appBarLayout, buttonBack, buttonCancel, buttonSort, buttonFilter, searchView, suggestView, toolbar, emptyPlaceholder, progress, errorContainer);
        }
        // Reached only through a break; getResourceName gives the full package:type/entry name of
        // the missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
