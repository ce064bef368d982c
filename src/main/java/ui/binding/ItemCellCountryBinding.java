/*
 * Bundles one country row's LinearLayout root with its flag image, name text and radio button. The
 * caller finds the views and passes them to the constructor, and getRoot returns the row typed as
 * LinearLayout.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * item_cell_country: a LinearLayout row with the flag, the country name and a radio button.
 */
public final class ItemCellCountryBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * Declared a RadioButton despite its name, so it holds a checked state like any compound
     * button.
     */
    public final RadioButton checkbox;
    public final ImageView ivFlag;
    public final TextView tvCountry;

    public ItemCellCountryBinding(LinearLayout rootView, RadioButton checkbox, ImageView ivFlag, TextView tvCountry) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.ivFlag = ivFlag;
        this.tvCountry = tvCountry;
    }

    @Override
    public final LinearLayout getRoot() {
        return this.rootView;
    }
}
