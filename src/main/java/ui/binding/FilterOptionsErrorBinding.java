/*
 * Binds an already inflated error block: bind looks up the text and retry views under the given
 * root and builds the holder. FragmentFilterOptionsBinding.bind calls it on its errorContainer
 * child. The root must be a LinearLayout, because bind casts it.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melrovio.il.R;

/**
 * View binding of layout/layout_filter_options_error.xml (the error view of the filter options
 * screen): its text and retry button. The root is the error container itself; the retry button
 * is also the error button.
 */
public final class FilterOptionsErrorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout errorContainer;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final TextView retry;
    @NonNull
    public final TextView errorButton;

    /**
     * Also exposes two second names: errorContainer is the root itself and errorButton is the
     * retry view, so each pair is a single object.
     */
    private FilterOptionsErrorBinding(@NonNull LinearLayout rootView, TextView errorText, TextView retry) {
        this.rootView = rootView;
        this.errorContainer = rootView;
        this.errorText = errorText;
        this.retry = retry;
        this.errorButton = retry;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FilterOptionsErrorBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of the labeled block to one shared throw. id holds the
        // last id tried, so the message names the view that was missing; for example, if errorText
        // is found but retry is not, it names retry.
        missingId: {
            id = R.id.errorText;
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }
            id = R.id.retry;
            TextView retry = ViewBindings.findChildViewById(rootView, id);
            if (retry == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new FilterOptionsErrorBinding((LinearLayout) rootView, errorText, retry);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
