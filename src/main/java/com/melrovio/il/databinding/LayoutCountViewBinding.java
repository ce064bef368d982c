/*
 * Binds the quantity stepper: a decrease button, a text input holding the count and an increase
 * button inside a LinearLayout. bind checks them in that order and throws with the first missing
 * view's id. inflate builds the layout unattached, attaches it on request and binds.
 */
package com.melrovio.il.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.melrovio.il.R;

/** Views of layout_count_view: the quantity stepper. */
public final class LayoutCountViewBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView btnReduce;
    /**
     * Holds the count as editable text; this binding neither parses nor bounds the value.
     */
    public final TextInputEditText etCount;
    public final ImageView btnAdd;

    private LayoutCountViewBinding(LinearLayout rootView, ImageView btnReduce, TextInputEditText etCount, ImageView btnAdd) {
        this.rootView = rootView;
        this.btnReduce = btnReduce;
        this.etCount = etCount;
        this.btnAdd = btnAdd;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflating with attachToRoot false returns the stepper itself, which is what bind needs as
     * its root.
     */
    public static LayoutCountViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_count_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks run decrease, count, increase, so if several views are missing the exception names
     * the first of these.
     */
    public static LayoutCountViewBinding bind(View view) {
        ImageView btnReduce = ViewBindings.findChildViewById(view, R.id.btnReduce);
        if (btnReduce == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.btnReduce)));
        }
        TextInputEditText etCount = ViewBindings.findChildViewById(view, R.id.etCount);
        if (etCount == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.etCount)));
        }
        ImageView btnAdd = ViewBindings.findChildViewById(view, R.id.btnAdd);
        if (btnAdd == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.btnAdd)));
        }
        // The root is cast to LinearLayout, so the layout's top element must be that type.
        return new LayoutCountViewBinding((LinearLayout) view, btnReduce, etCount, btnAdd);
    }
}
