/*
 * Wraps the about-app layout in an object with one field per view. inflate builds the tree, and
 * bind finds the toolbar and five text views by id. bind checks them one after another: toolbar,
 * app version, OS version, device model, region, privacy policy. The first view that is absent
 * ends the call with a NullPointerException carrying its resource name, so the later views are
 * never looked up.
 */
package com.melrovio.il.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melrovio.il.R;

/** Views of fragment_about_app: the app version, OS, device and region lines and the privacy-policy link. */
public final class FragmentAboutAppBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Toolbar toolbar;
    public final TextView tvVersionApp;
    public final TextView tvVersionOS;
    public final TextView tvModelDevice;
    public final TextView tvRegion;
    public final TextView tvPrivacyPolicy;

    /**
     * The constructor is private, so instances come only from bind, directly or through inflate.
     * Every field is therefore non-null.
     */
    private FragmentAboutAppBinding(LinearLayout rootView, Toolbar toolbar, TextView tvVersionApp, TextView tvVersionOS, TextView tvModelDevice, TextView tvRegion, TextView tvPrivacyPolicy) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tvVersionApp = tvVersionApp;
        this.tvVersionOS = tvVersionOS;
        this.tvModelDevice = tvModelDevice;
        this.tvRegion = tvRegion;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentAboutAppBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching, so the parent supplies only layout parameters.
        // It is added by hand when attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_about_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentAboutAppBinding bind(View view) {
        // Each lookup is checked right after it is made, so the exception names the view that
        // failed and not a later one.
        Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.toolbar)));
        }
        TextView tvVersionApp = ViewBindings.findChildViewById(view, R.id.tvVersionApp);
        if (tvVersionApp == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tvVersionApp)));
        }
        TextView tvVersionOS = ViewBindings.findChildViewById(view, R.id.tvVersionOS);
        if (tvVersionOS == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tvVersionOS)));
        }
        TextView tvModelDevice = ViewBindings.findChildViewById(view, R.id.tvModelDevice);
        if (tvModelDevice == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tvModelDevice)));
        }
        TextView tvRegion = ViewBindings.findChildViewById(view, R.id.tvRegion);
        if (tvRegion == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tvRegion)));
        }
        TextView tvPrivacyPolicy = ViewBindings.findChildViewById(view, R.id.tvPrivacyPolicy);
        if (tvPrivacyPolicy == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tvPrivacyPolicy)));
        }
        // The root of fragment_about_app must be a LinearLayout, or this cast throws
        // ClassCastException.
        return new FragmentAboutAppBinding((LinearLayout) view, toolbar, tvVersionApp, tvVersionOS, tvModelDevice, tvRegion, tvPrivacyPolicy);
    }
}
