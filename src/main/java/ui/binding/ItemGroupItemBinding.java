/*
 * Holds one row's icon, title, value and a bottom divider, which is itself a TextRowBinding rather
 * than a bare view. inflate does no inflating itself: it calls ItemGroupInflater.INSTANCE and
 * casts what comes back, so that call must return an ItemGroupItemBinding.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import profile.ItemGroupInflater;

/**
 * Views of item_group_item, a profile menu row: its icon, title, value and the divider under it
 * (built by ItemGroupInflater).
 */
public final class ItemGroupItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextRowBinding bottomDivider;
    public final ImageView ivIcon;
    public final TextView tvTitle;
    public final TextView tvValue;

    public ItemGroupItemBinding(ConstraintLayout root, TextRowBinding bottomDivider, ImageView ivIcon, TextView tvTitle, TextView tvValue) {
        this.root = root;
        this.bottomDivider = bottomDivider;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
        this.tvValue = tvValue;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ItemGroupItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A result of any other type throws ClassCastException here rather than at the caller.
        return (ItemGroupItemBinding) ItemGroupInflater.INSTANCE.invoke(inflater, parent, attachToParent);
    }
}
