/*
 * Binds the code-entry screen: inflate creates the layout, bind fetches ten required children
 * through required, and the private constructor stores them. The constructor also fills four alias
 * fields that point to the same message, code, code-help and help views.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melrovio.il.R;

/** Views of fragment_enter_code: the message, the code field, the resend countdown and button. */
public final class FragmentEnterCodeBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Toolbar toolbar;
    public final TextView tvMessage;
    public final TextInputLayout layoutSignInCode;
    public final TextInputEditText etCode;
    public final ProgressBar progress;
    public final MaterialButton btnSignIn;
    public final TextView timerText;
    public final MaterialButton btnRetry;
    public final TextView tvCodeHelp;
    public final TextView tvHelp;
    /** The same views under the names other callers use. */
    public final TextInputEditText editCode;
    public final TextView messageView;
    public final TextView codeHelpView;
    public final TextView helpView;

    private FragmentEnterCodeBinding(LinearLayout rootView, Toolbar toolbar, TextView tvMessage, TextInputLayout layoutSignInCode, TextInputEditText etCode, ProgressBar progress, MaterialButton btnSignIn, TextView timerText, MaterialButton btnRetry, TextView tvCodeHelp, TextView tvHelp) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tvMessage = tvMessage;
        this.layoutSignInCode = layoutSignInCode;
        this.etCode = etCode;
        this.progress = progress;
        this.btnSignIn = btnSignIn;
        this.timerText = timerText;
        this.btnRetry = btnRetry;
        this.tvCodeHelp = tvCodeHelp;
        this.tvHelp = tvHelp;
        // Each alias holds the very object of its original field, so setting text or listeners
        // through either name changes the same view.
        this.editCode = etCode;
        this.messageView = tvMessage;
        this.codeHelpView = tvCodeHelp;
        this.helpView = tvHelp;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentEnterCodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the view by hand only when asked, so parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_enter_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the child as whatever type the call site expects, because T is inferred from the
     * constructor parameter it feeds. A view of the wrong type therefore fails with
     * ClassCastException in bind, not inside this method.
     */
    private static <T extends View> T required(View view, int id) {
        T found = ViewBindings.findChildViewById(view, id);
        if (found == null) {
            // Throws NullPointerException with the missing id turned into its resource name.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return found;
    }

    public static FragmentEnterCodeBinding bind(View view) {
        // Java evaluates the arguments left to right, so the root is cast to LinearLayout first
        // and the lookups then run in the listed order. The first missing view stops the rest.
        return new FragmentEnterCodeBinding((LinearLayout) view,
                required(view, R.id.toolbar),
                required(view, R.id.tvMessage),
                required(view, R.id.layoutSignInCode),
                required(view, R.id.etCode),
                required(view, R.id.progress),
                required(view, R.id.btnSignIn),
                required(view, R.id.timerText),
                required(view, R.id.btnRetry),
                required(view, R.id.tvCodeHelp),
                required(view, R.id.tvHelp));
    }
}
