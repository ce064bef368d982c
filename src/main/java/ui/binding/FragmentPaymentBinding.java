/*
 * Binds the payment screen: inflate creates layout fragment_payment, and bind finds the toolbar,
 * the progress bar and the WebView, then stores them in a holder whose public fields are set once.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrovio.il.R;

/**
 * Binding of layout fragment_payment: a toolbar, a progress bar and the payment WebView.
 */
public final class FragmentPaymentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Toolbar toolbar;
    public final ProgressBar progress;
    public final WebView webView;

    /**
     * The constructor is public and checks nothing, so a caller can also build the holder from
     * views it found itself.
     */
    public FragmentPaymentBinding(LinearLayout rootView, Toolbar toolbar, ProgressBar progress, WebView webView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.progress = progress;
        this.webView = webView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static FragmentPaymentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_payment, parent, false);
        // The root is added to parent by hand, so parent must be non-null when attachToParent is
        // true.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentPaymentBinding bind(View view) {
        // Nested ifs take the place of a labeled block: id is updated before each lookup, so the
        // throw below names the first missing view. For example, it names webView when toolbar and
        // progress were found.
        int id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(view, id);
        if (toolbar != null) {
            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(view, id);
            if (progress != null) {
                id = R.id.webView;
                WebView webView = ViewBindings.findChildViewById(view, id);
                if (webView != null) {
                    return new FragmentPaymentBinding((LinearLayout) view, toolbar, progress, webView);
                }
            }
        }
        // Reached only when a lookup returned null, since every success path returns earlier.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
