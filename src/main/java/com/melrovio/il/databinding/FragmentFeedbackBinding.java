package com.melrovio.il.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.melrovio.il.R;

/**
 * Binding of layout fragment_feedback: the reviews list under an app bar with a toolbar, and the
 * error block (errorContainer) with its retry button.
 */
public final class FragmentFeedbackBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    public final AppBarLayout appBarLayout;
    public final Toolbar toolbar;
    public final RecyclerView recyclerView;
    public final ProductErrorBinding errorContainer;

    private FragmentFeedbackBinding(CoordinatorLayout rootView, AppBarLayout appBarLayout, Toolbar toolbar, RecyclerView recyclerView, ProductErrorBinding errorContainer) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.errorContainer = errorContainer;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static FragmentFeedbackBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentFeedbackBinding bind(View view) {
        int id = R.id.appBarLayout;
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(view, id);
        if (appBarLayout != null) {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(view, id);
            if (toolbar != null) {
                id = R.id.recyclerView;
                RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
                if (recyclerView != null) {
                    id = R.id.errorContainer;
                    View error = ViewBindings.findChildViewById(view, id);
                    if (error != null) {
                        return new FragmentFeedbackBinding((CoordinatorLayout) view, appBarLayout, toolbar, recyclerView, ProductErrorBinding.bind(error));
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
