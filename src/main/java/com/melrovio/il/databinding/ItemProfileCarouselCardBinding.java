/*
 * Binds one card of the profile carousel: a MaterialCardView root, its title text and a
 * LinearLayout that takes the card's content views. inflate builds the card unattached and
 * optionally adds it to the parent. bind then finds the two children and throws with the name of
 * whichever is missing first.
 */
package com.melrovio.il.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.melrovio.il.R;

/**
 * Binding of layout item_profile_carousel_card: a profile promo card with its title and the
 * container its content (discount, card logos, icon) is added to.
 */
public final class ItemProfileCarouselCardBinding implements ViewBinding {
    public final MaterialCardView rootView;
    public final TextView tvTitle;
    public final LinearLayout contentContainer;

    public ItemProfileCarouselCardBinding(MaterialCardView rootView, TextView tvTitle, LinearLayout contentContainer) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.contentContainer = contentContainer;
    }

    @Override
    public final MaterialCardView getRoot() {
        return this.rootView;
    }

    /**
     * Calling this with the list's parent and attachToParent false gives the card the parent's
     * layout params without adding it, which is the form a RecyclerView adapter needs.
     */
    public static ItemProfileCarouselCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_profile_carousel_card, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * The root is cast to MaterialCardView, so the layout's top element must be that type.
     */
    public static ItemProfileCarouselCardBinding bind(View view) {
        int id = R.id.tvTitle;
        TextView tvTitle = ViewBindings.findChildViewById(view, id);
        if (tvTitle != null) {
            id = R.id.contentContainer;
            LinearLayout contentContainer = ViewBindings.findChildViewById(view, id);
            if (contentContainer != null) {
                return new ItemProfileCarouselCardBinding((MaterialCardView) view, tvTitle, contentContainer);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
