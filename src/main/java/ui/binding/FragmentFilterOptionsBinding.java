/*
 * Binds the option list of one filter: inflate creates layout/fragment_filter_options, and bind
 * finds eight required children in a fixed order. The last one, errorContainer, is wrapped by
 * FilterOptionsErrorBinding.bind to reach its text and retry views. Any missing id ends the lookup
 * with a NullPointerException that names it. The holder is then built once, and its fields never
 * change.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.filter.values.FastScrollRecyclerView;
import com.google.android.material.button.MaterialButton;
import com.melrovio.il.R;
import com.melrovio.il.global.customview.SearchView;

/** View binding of layout/fragment_filter_options.xml (the option list of one filter). */
public final class FragmentFilterOptionsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView back;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView buttonReset;
    @NonNull
    public final SearchView searchView;
    @NonNull
    public final FastScrollRecyclerView recyclerView;
    @NonNull
    public final MaterialButton buttonApply;
    @NonNull
    public final ProgressBar progress;
    /**
     * A nested binding, so errorContainer.getRoot() is the error block and errorContainer.retry is
     * its button.
     */
    @NonNull
    public final FilterOptionsErrorBinding errorContainer;

    private FragmentFilterOptionsBinding(@NonNull FrameLayout rootView, ImageView back, TextView title, TextView buttonReset,
            SearchView searchView, FastScrollRecyclerView recyclerView, MaterialButton buttonApply, ProgressBar progress,
            FilterOptionsErrorBinding errorContainer) {
        this.rootView = rootView;
        this.back = back;
        this.title = title;
        this.buttonReset = buttonReset;
        this.searchView = searchView;
        this.recyclerView = recyclerView;
        this.buttonApply = buttonApply;
        this.progress = progress;
        this.errorContainer = errorContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFilterOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFilterOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater and adds the root by hand when asked, so parent must
        // be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_filter_options, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFilterOptionsBinding bind(@NonNull View rootView) {
        int id;
        // Every failed lookup breaks to one shared throw. id always holds the id just tried, so
        // the message names the first missing view.
        missingId: {
            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.buttonReset;
            TextView buttonReset = ViewBindings.findChildViewById(rootView, id);
            if (buttonReset == null) {
                break missingId;
            }
            id = R.id.searchView;
            SearchView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            // The lookup returns whatever type the variable asks for. If the view with this id is
            // not a FastScrollRecyclerView, the assignment throws ClassCastException instead of
            // taking the missing-view path.
            FastScrollRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.buttonApply;
            MaterialButton buttonApply = ViewBindings.findChildViewById(rootView, id);
            if (buttonApply == null) {
                break missingId;
            }
            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }
            id = R.id.errorContainer;
            View errorContainerView = ViewBindings.findChildViewById(rootView, id);
            if (errorContainerView == null) {
                break missingId;
            }
            // If errorText or retry is missing inside the error block,
            // FilterOptionsErrorBinding.bind throws its own NullPointerException naming that id,
            // not one from this layout.
            FilterOptionsErrorBinding errorContainer = FilterOptionsErrorBinding.bind(errorContainerView);
            // The root cast throws ClassCastException unless the layout's root is a FrameLayout.
            return new FragmentFilterOptionsBinding((FrameLayout) rootView, back, title, buttonReset, searchView,
                    recyclerView, buttonApply, progress, errorContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
