/*
 * Holds typed references to the delivery-details layout's views so callers can reach them without
 * doing their own lookups. inflate builds the view tree and passes it to bind. bind finds eight
 * required children by id, stops at the first one that is absent, and passes the rest in a fixed
 * order to the private constructor. The nested ErrorContainer pairs the error block's layout with
 * its text view, so the binding exposes them as one object.
 */
package com.melrovio.il.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrovio.il.R;

/**
 * fragment_delivery_details: a shipment's status history (name, rows, close and OK buttons, a
 * progress bar and the error block whose text retries).
 */
public final class FragmentDeliveryDetailsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final View buttonClose;
    public final View buttonOk;
    public final TextView tvName;
    public final RecyclerView recyclerView;
    public final View toolbarContainer;
    public final ErrorContainer errorContainer;
    public final ProgressBar progress;

    /** The error block: root and errorContainer are its LinearLayout, tvError its retry text. */
    public static final class ErrorContainer {
        public final LinearLayout root;
        public final LinearLayout errorContainer;
        public final TextView tvError;

        public ErrorContainer(LinearLayout root, TextView tvError) {
            this.root = root;
            // errorContainer is the same object as root, so both fields reach the one layout.
            this.errorContainer = root;
            this.tvError = tvError;
        }

        public LinearLayout getRoot() {
            return root;
        }
    }

    private FragmentDeliveryDetailsBinding(LinearLayout rootView, View buttonClose, View buttonOk, TextView tvName,
            RecyclerView recyclerView, View toolbarContainer, ErrorContainer errorContainer, ProgressBar progress) {
        this.rootView = rootView;
        this.buttonClose = buttonClose;
        this.buttonOk = buttonOk;
        this.tvName = tvName;
        this.recyclerView = recyclerView;
        this.toolbarContainer = toolbarContainer;
        this.errorContainer = errorContainer;
        this.progress = progress;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentDeliveryDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build the root's layout params from it.
        // Attaching happens by hand below, and only when asked, so a true flag with a null parent
        // fails at addView.
        View root = inflater.inflate(R.layout.fragment_delivery_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentDeliveryDetailsBinding bind(View rootView) {
        // The order of these ids fixes the indices read in the return below. Index 5 is the error
        // layout and index 6 its text, so changing this list without changing the casts mixes up
        // the views.
        int[] ids = {R.id.buttonClose, R.id.buttonOk, R.id.tvName, R.id.recyclerView, R.id.toolbarContainer,
                R.id.errorContainer, R.id.tvError, R.id.progress};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // findChildViewById searches each child subtree of rootView in child order and never
            // matches rootView itself. If an id repeats, the first match in that order wins.
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // Only the first absent id is reported: if tvName and progress are both missing,
                // the message names tvName.
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // A view of the wrong type fails here with ClassCastException instead of the
        // NullPointerException above. rootView itself must be a LinearLayout.
        return new FragmentDeliveryDetailsBinding((LinearLayout) rootView, views[0], views[1], (TextView) views[2],
                (RecyclerView) views[3], views[4], new ErrorContainer((LinearLayout) views[5], (TextView) views[6]),
                (ProgressBar) views[7]);
    }
}
