/*
 * Binds the filter screen: inflate creates layout/fragment_filter, and bind looks up five required
 * children. One of them, errorContainer, is bound in turn through LayoutErrorRetryBinding.bind, so
 * the result holds that nested binding rather than a plain view. All fields are set once in the
 * private constructor.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.melrovio.il.R;
import com.melrovio.il.databinding.LayoutErrorRetryBinding;

/** View binding of layout/fragment_filter.xml. */
public final class FragmentFilterBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView buttonReset;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final MaterialButton buttonShowProducts;
    @NonNull
    public final LayoutErrorRetryBinding errorContainer;
    @NonNull
    public final ProgressBar progress;

    private FragmentFilterBinding(@NonNull FrameLayout rootView, TextView buttonReset, RecyclerView recyclerView, MaterialButton buttonShowProducts, LayoutErrorRetryBinding errorContainer, ProgressBar progress) {
        this.rootView = rootView;
        this.buttonReset = buttonReset;
        this.recyclerView = recyclerView;
        this.buttonShowProducts = buttonShowProducts;
        this.errorContainer = errorContainer;
        this.progress = progress;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attaching, so the root gets no layout parameters from a
        // container until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater and adds the root by hand afterwards. A given parent
        // still supplies layout parameters, but addView throws if attachToParent is true and
        // parent is null.
        View root = inflater.inflate(R.layout.fragment_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFilterBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of the labeled block to one shared throw. id is set before
        // each lookup, so the message names the missing view.
        missingId: {
            id = R.id.buttonReset;
            TextView buttonReset = ViewBindings.findChildViewById(rootView, id);
            if (buttonReset == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.buttonShowProducts;
            MaterialButton buttonShowProducts = ViewBindings.findChildViewById(rootView, id);
            if (buttonShowProducts == null) {
                break missingId;
            }
            id = R.id.errorContainer;
            View errorContainerView = ViewBindings.findChildViewById(rootView, id);
            if (errorContainerView == null) {
                break missingId;
            }
            // The errorContainer child, found above as a plain View, is handed to the nested
            // binding class, which does its own lookups inside it. This happens before progress is
            // checked.
            LayoutErrorRetryBinding errorContainer = LayoutErrorRetryBinding.bind(errorContainerView);
            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }
            // The root cast throws ClassCastException unless the layout's root is a FrameLayout.
            return new FragmentFilterBinding((FrameLayout) rootView, buttonReset, recyclerView, buttonShowProducts, errorContainer, progress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
