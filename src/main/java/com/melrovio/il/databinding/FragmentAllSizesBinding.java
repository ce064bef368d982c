/*
 * Wraps the all-sizes sheet layout in an object with one field per view. inflate builds the tree
 * and bind collects four required views: title, close button, header container and table list. The
 * first view that is absent is reported by resource name through a NullPointerException.
 */
package com.melrovio.il.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrovio.il.R;

/**
 * Binding of layout fragment_all_sizes: title and close button, the column titles
 * (headerItemsContainer) and the sizes table as a horizontal list (tableContent).
 */
public final class FragmentAllSizesBinding implements ViewBinding {
    /**
     * rootView is private and reachable only through getRoot.
     */
    private final LinearLayout rootView;
    public final TextView tvTitle;
    public final ImageView ivClose;
    public final LinearLayout headerItemsContainer;
    public final RecyclerView tableContent;

    private FragmentAllSizesBinding(LinearLayout rootView, TextView tvTitle, ImageView ivClose, LinearLayout headerItemsContainer, RecyclerView tableContent) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.ivClose = ivClose;
        this.headerItemsContainer = headerItemsContainer;
        this.tableContent = tableContent;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentAllSizesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_all_sizes, parent, false);
        // The view is attached by hand only when asked, so a true flag requires a non-null parent.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentAllSizesBinding bind(View view) {
        // The search order is tvTitle, ivClose, headerItemsContainer, tableContent. If
        // headerItemsContainer is absent, the first two are found and id is
        // R.id.headerItemsContainer at the throw.
        int id = R.id.tvTitle;
        TextView tvTitle = ViewBindings.findChildViewById(view, id);
        if (tvTitle != null) {
            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(view, id);
            if (ivClose != null) {
                id = R.id.headerItemsContainer;
                LinearLayout headerItemsContainer = ViewBindings.findChildViewById(view, id);
                if (headerItemsContainer != null) {
                    id = R.id.tableContent;
                    RecyclerView tableContent = ViewBindings.findChildViewById(view, id);
                    if (tableContent != null) {
                        // The layout root must be a LinearLayout, or this cast throws
                        // ClassCastException.
                        return new FragmentAllSizesBinding((LinearLayout) view, tvTitle, ivClose, headerItemsContainer, tableContent);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
