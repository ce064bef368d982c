/*
 * Binds the empty-list placeholder layout to its two required TextViews, firstView and thirdView.
 * inflate always builds the tree detached and then adds it to the parent only if asked. bind
 * checks each id in turn before it constructs the binding, so a binding never holds a null child.
 */
package com.melrovio.il.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrovio.il.R;

/**
 * Binding of layout layout_empty_placeholder: a message (thirdView) and an action button
 * (firstView) shown when a list is empty.
 */
public final class LayoutEmptyPlaceholderBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView firstView;
    public final TextView thirdView;

    private LayoutEmptyPlaceholderBinding(LinearLayout rootView, TextView firstView, TextView thirdView) {
        this.rootView = rootView;
        this.firstView = firstView;
        this.thirdView = thirdView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * There is no one-argument overload here, so callers pass a parent or null themselves; parent
     * must be non-null when attachToParent is true, since addView is called on it.
     */
    public static LayoutEmptyPlaceholderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_empty_placeholder, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static LayoutEmptyPlaceholderBinding bind(View view) {
        // id is set before each lookup, first firstView, then thirdView, so on failure the thrown
        // message names the id that was absent.
        int id = R.id.firstView;
        TextView firstView = ViewBindings.findChildViewById(view, id);
        if (firstView != null) {
            id = R.id.thirdView;
            TextView thirdView = ViewBindings.findChildViewById(view, id);
            if (thirdView != null) {
                return new LayoutEmptyPlaceholderBinding((LinearLayout) view, firstView, thirdView);
            }
        }
        // Reached when either lookup returns null; getResourceName turns the int id into its
        // package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
