/*
 * Binds the header row of a collapsible checkout section: an icon and three text views (header,
 * title, subtitle) inside a LinearLayout root. inflate creates it without attaching, adds it to
 * the parent only when asked, and calls bind. bind checks the four children in order and throws
 * naming the first absent one.
 */
package com.melrovio.il.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melrovio.il.R;

/** Views of layout_collapse_header: the header of a collapsible checkout section. */
public final class LayoutCollapseHeaderBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * AppCompat types, so the layout must use these classes or subclasses for these ids; otherwise
     * the assignment in bind fails with a ClassCastException.
     */
    public final AppCompatImageView imgIcon;
    public final AppCompatTextView tvHeader;
    public final AppCompatTextView tvTitle;
    public final AppCompatTextView tvSubTitle;

    private LayoutCollapseHeaderBinding(LinearLayout rootView, AppCompatImageView imgIcon, AppCompatTextView tvHeader, AppCompatTextView tvTitle, AppCompatTextView tvSubTitle) {
        this.rootView = rootView;
        this.imgIcon = imgIcon;
        this.tvHeader = tvHeader;
        this.tvTitle = tvTitle;
        this.tvSubTitle = tvSubTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates unattached so the root keeps the parent's layout params; a true attachToParent
     * requires a non-null parent.
     */
    public static LayoutCollapseHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_collapse_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order icon, header, title, subtitle, and the first null throws with that
     * view's resource name.
     */
    public static LayoutCollapseHeaderBinding bind(View view) {
        AppCompatImageView imgIcon = ViewBindings.findChildViewById(view, R.id.imgIcon);
        if (imgIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.imgIcon)));
        }
        AppCompatTextView tvHeader = ViewBindings.findChildViewById(view, R.id.tvHeader);
        if (tvHeader == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tvHeader)));
        }
        AppCompatTextView tvTitle = ViewBindings.findChildViewById(view, R.id.tvTitle);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tvTitle)));
        }
        AppCompatTextView tvSubTitle = ViewBindings.findChildViewById(view, R.id.tvSubTitle);
        if (tvSubTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tvSubTitle)));
        }
        // All four children were found, so the root is cast to LinearLayout and wrapped.
        return new LayoutCollapseHeaderBinding((LinearLayout) view, imgIcon, tvHeader, tvTitle, tvSubTitle);
    }
}
