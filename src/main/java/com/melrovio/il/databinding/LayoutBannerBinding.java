/*
 * Gives typed access to the banner layout's views: an outer container, the banner row inside it,
 * its action text, icon and message. bind checks each child in a fixed order and throws as soon as
 * one is absent, reporting that view's id, so a partial binding is never returned. inflate builds
 * the tree unattached, attaches it when asked, then binds.
 */
package com.melrovio.il.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melrovio.il.R;

/** Views of layout_banner: the slide-in banner with its icon, message and action. */
public final class LayoutBannerBinding implements ViewBinding {
    public final FrameLayout rootView;
    /**
     * A FrameLayout found by id below the root, separate from rootView, which is the inflated
     * top-level view.
     */
    public final FrameLayout container;
    public final LinearLayout bannerLayout;
    /**
     * Typed as TextView; setting a click listener on it also makes it clickable.
     */
    public final TextView btnAction;
    public final ImageView ivIcon;
    public final TextView tvMessage;

    private LayoutBannerBinding(FrameLayout rootView, FrameLayout container, LinearLayout bannerLayout, TextView btnAction, ImageView ivIcon, TextView tvMessage) {
        this.rootView = rootView;
        this.container = container;
        this.bannerLayout = bannerLayout;
        this.btnAction = btnAction;
        this.ivIcon = ivIcon;
        this.tvMessage = tvMessage;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static LayoutBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each check throws inline with its own id, so no id variable is carried between lookups; the
     * order of checks decides which missing view is reported when several are absent.
     */
    public static LayoutBannerBinding bind(View view) {
        FrameLayout container = ViewBindings.findChildViewById(view, R.id.container);
        if (container == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.container)));
        }
        LinearLayout bannerLayout = ViewBindings.findChildViewById(view, R.id.bannerLayout);
        if (bannerLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.bannerLayout)));
        }
        TextView btnAction = ViewBindings.findChildViewById(view, R.id.btnAction);
        if (btnAction == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.btnAction)));
        }
        ImageView ivIcon = ViewBindings.findChildViewById(view, R.id.ivIcon);
        if (ivIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ivIcon)));
        }
        TextView tvMessage = ViewBindings.findChildViewById(view, R.id.tvMessage);
        if (tvMessage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tvMessage)));
        }
        // Reached only when all five lookups succeed; the root is cast to FrameLayout.
        return new LayoutBannerBinding((FrameLayout) view, container, bannerLayout, btnAction, ivIcon, tvMessage);
    }
}
