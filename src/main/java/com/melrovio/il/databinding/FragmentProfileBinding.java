/*
 * Keeps typed references to the profile screen's views: the account block with its e-mail text,
 * the sign-in block with its button, a progress bar and the list of rows. inflate builds the
 * layout unattached, adds it to the parent on request and calls bind. bind checks each required
 * child in nesting order and throws naming the first missing id. The constructor is public, so
 * callers may also assemble a binding from views they already hold.
 */
package com.melrovio.il.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrovio.il.R;

/**
 * Binding of layout fragment_profile: the account header (its e-mail), the guest's sign-in block,
 * the progress and the list of profile rows.
 */
public final class FragmentProfileBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final LinearLayout accountLayout;
    public final TextView tvEmail;
    /** The account's contact, under the name the state observer uses. */
    public final TextView title;
    public final LinearLayout signInLayout;
    public final Button btnSignIn;
    public final ProgressBar progress;
    public final RecyclerView recyclerView;

    public FragmentProfileBinding(FrameLayout rootView, LinearLayout accountLayout, TextView tvEmail, LinearLayout signInLayout, Button btnSignIn, ProgressBar progress, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.accountLayout = accountLayout;
        this.tvEmail = tvEmail;
        // title and tvEmail point to one TextView, so text set through either name shows in the
        // same view.
        this.title = tvEmail;
        this.signInLayout = signInLayout;
        this.btnSignIn = btnSignIn;
        this.progress = progress;
        this.recyclerView = recyclerView;
    }

    @Override
    public final FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with attachToRoot false so the result is the profile view, not the parent; the root
     * is added only when attachToParent is true, and then parent must be non-null.
     */
    public static FragmentProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_profile, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Each nested check sets id before its lookup, so when a lookup returns null the throw below
     * reports that exact id; for example, a missing btnSignIn leaves id at R.id.btnSignIn. The
     * root is then cast to FrameLayout.
     */
    public static FragmentProfileBinding bind(View view) {
        int id = R.id.accountLayout;
        LinearLayout accountLayout = ViewBindings.findChildViewById(view, id);
        if (accountLayout != null) {
            id = R.id.tvEmail;
            TextView tvEmail = ViewBindings.findChildViewById(view, id);
            if (tvEmail != null) {
                id = R.id.signInLayout;
                LinearLayout signInLayout = ViewBindings.findChildViewById(view, id);
                if (signInLayout != null) {
                    id = R.id.btnSignIn;
                    Button btnSignIn = ViewBindings.findChildViewById(view, id);
                    if (btnSignIn != null) {
                        id = R.id.progress;
                        ProgressBar progress = ViewBindings.findChildViewById(view, id);
                        if (progress != null) {
                            id = R.id.recyclerView;
                            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
                            if (recyclerView != null) {
                                return new FragmentProfileBinding((FrameLayout) view, accountLayout, tvEmail, signInLayout, btnSignIn, progress, recyclerView);
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup fails.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
