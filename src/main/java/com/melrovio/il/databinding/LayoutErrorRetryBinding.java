/*
 * Wraps the error-with-retry layout. inflate creates the view from R.layout.layout_error_retry,
 * optionally adds it to a parent, and passes the root to bind. bind resolves the message TextView
 * and the retry Button. Both children are required and the root must be a LinearLayout. Once bind
 * returns, callers read errorText and buttonRetry directly as public final fields.
 */
package com.melrovio.il.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melrovio.il.R;

/** View binding of layout/layout_error_retry.xml. */
public final class LayoutErrorRetryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView errorText;
    @NonNull
    public final Button buttonRetry;

    private LayoutErrorRetryBinding(@NonNull LinearLayout rootView, TextView errorText, Button buttonRetry) {
        this.rootView = rootView;
        this.errorText = errorText;
        this.buttonRetry = buttonRetry;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutErrorRetryBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the view gets no layout params from a container and the caller
        // attaches it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutErrorRetryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_error_retry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutErrorRetryBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order, and the first null breaks out with id still naming it. So a
        // layout missing both views reports errorText.
        missingId: {
            id = R.id.errorText;
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }
            id = R.id.buttonRetry;
            // The result is cast to Button by the assignment; a view with this id that is not a
            // Button fails with ClassCastException rather than the missing-view error.
            Button buttonRetry = ViewBindings.findChildViewById(rootView, id);
            if (buttonRetry == null) {
                break missingId;
            }
            return new LayoutErrorRetryBinding((LinearLayout) rootView, errorText, buttonRetry);
        }
        // Builds the message from the resource name of whichever id failed, for example one ending
        // in id/buttonRetry when only the button is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
