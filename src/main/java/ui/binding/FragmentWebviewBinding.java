/*
 * Holds the toolbar, progress bar and web view of layout fragment_webview under a LinearLayout
 * root. inflate builds the view tree and passes it to bind. bind looks up each child by id and
 * stops at the first one that is absent, naming its resource. The constructor only stores what
 * bind found.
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

/** Views of fragment_webview: a toolbar, a loading bar and the page. */
public final class FragmentWebviewBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Toolbar toolbar;
    public final ProgressBar progressBar;
    public final WebView webView;

    private FragmentWebviewBinding(LinearLayout rootView, Toolbar toolbar, ProgressBar progressBar, WebView webView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentWebviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false still lets parent supply layout params without adding the view. The view
        // is added below only on request, so bind always receives the layout's own root.
        View root = inflater.inflate(R.layout.fragment_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentWebviewBinding bind(View view) {
        // The lookups are checked in turn and the first absent view throws. A layout missing both
        // toolbar and webView therefore reports only toolbar.
        Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.toolbar)));
        }
        ProgressBar progressBar = ViewBindings.findChildViewById(view, R.id.progressBar);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.progressBar)));
        }
        WebView webView = ViewBindings.findChildViewById(view, R.id.webView);
        if (webView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.webView)));
        }
        // The layout's root must be a LinearLayout; any other root type throws ClassCastException
        // at this cast.
        return new FragmentWebviewBinding((LinearLayout) view, toolbar, progressBar, webView);
    }
}
