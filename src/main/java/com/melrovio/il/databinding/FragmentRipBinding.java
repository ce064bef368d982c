/*
 * Binds the fragment_rip layout, whose only required child is the button that opens the website,
 * with a LinearLayout as root. inflate builds the layout unattached, adds it to the parent when
 * asked, and calls bind.
 */
package com.melrovio.il.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrovio.il.R;

/**
 * Binding of layout fragment_rip: the message and the button that opens the website.
 */
public final class FragmentRipBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Button btnOpenWebsite;

    public FragmentRipBinding(LinearLayout rootView, Button btnOpenWebsite) {
        this.rootView = rootView;
        this.btnOpenWebsite = btnOpenWebsite;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static FragmentRipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_rip, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * With a single lookup, the id is written straight into the exception instead of being tracked
     * in a variable; the root is cast to LinearLayout.
     */
    public static FragmentRipBinding bind(View view) {
        Button button = ViewBindings.findChildViewById(view, R.id.btnOpenWebsite);
        if (button == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.btnOpenWebsite)));
        }
        return new FragmentRipBinding((LinearLayout) view, button);
    }
}
