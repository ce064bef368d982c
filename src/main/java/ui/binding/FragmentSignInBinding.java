/*
 * Binds the sign-in screen: inflate creates fragment_sign_in, and bind checks six required
 * children one by one, throwing on the first one missing. The private constructor stores them and
 * then fills nine alias fields that reuse the same objects, so the input, its layout, the button,
 * the toolbar and the root each have several names. Code written against any of those names
 * reaches the same view.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melrovio.il.R;

/** Views of fragment_sign_in: the phone or e-mail field and the next button. */
public final class FragmentSignInBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /** The root, as a field for the Java observers. */
    public final ConstraintLayout root;
    public final Toolbar toolbar;
    public final TextInputLayout tilEmail;
    public final TextInputEditText etPhoneEmail;
    public final MaterialButton btnNext;
    public final ProgressBar progress;
    /** A message under the field (a null text clears it). */
    public final TextView emailError;
    /** The toolbar, whose navigation is the way back. */
    public final Toolbar backButton;
    /** The hubs and handlers name the same views so: the button, the field and its layout. */
    public final MaterialButton submitButton;
    public final MaterialButton btnSignIn;
    public final TextInputEditText inputField;
    public final TextInputEditText phoneInput;
    public final TextInputEditText emailInput;
    public final TextInputLayout inputLayout;
    public final TextInputLayout emailTextInputLayout;

    private FragmentSignInBinding(ConstraintLayout rootView, Toolbar toolbar, TextInputLayout tilEmail, TextInputEditText etPhoneEmail, MaterialButton btnNext, ProgressBar progress, TextView emailError) {
        this.rootView = rootView;
        this.root = rootView;
        this.toolbar = toolbar;
        this.tilEmail = tilEmail;
        this.etPhoneEmail = etPhoneEmail;
        this.btnNext = btnNext;
        this.progress = progress;
        this.emailError = emailError;
        // backButton is typed Toolbar and is the toolbar object itself, not a separate button
        // view.
        this.backButton = toolbar;
        // submitButton, btnSignIn and btnNext are one MaterialButton. A click listener set through
        // any of these names replaces one set through another.
        this.submitButton = btnNext;
        this.btnSignIn = btnNext;
        // All three input aliases are the same field, so phone and e-mail share a single text
        // buffer, and listeners attach to that one view.
        this.inputField = etPhoneEmail;
        this.phoneInput = etPhoneEmail;
        this.emailInput = etPhoneEmail;
        // Both layout aliases are tilEmail, so an error set on inputLayout also shows on
        // emailTextInputLayout.
        this.inputLayout = tilEmail;
        this.emailTextInputLayout = tilEmail;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentSignInBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the view by hand only when asked, so parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_sign_in, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentSignInBinding bind(View view) {
        // Each lookup throws at once with its own id instead of tracking the last id tried. The
        // order of the checks decides which missing view is reported when several are absent.
        Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.toolbar)));
        }
        TextInputLayout tilEmail = ViewBindings.findChildViewById(view, R.id.tilEmail);
        if (tilEmail == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tilEmail)));
        }
        TextInputEditText etPhoneEmail = ViewBindings.findChildViewById(view, R.id.etPhoneEmail);
        if (etPhoneEmail == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.etPhoneEmail)));
        }
        MaterialButton btnNext = ViewBindings.findChildViewById(view, R.id.btnNext);
        if (btnNext == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.btnNext)));
        }
        ProgressBar progress = ViewBindings.findChildViewById(view, R.id.progress);
        if (progress == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.progress)));
        }
        // emailError is a separate TextView, not the TextInputLayout's built-in error, and it is
        // as required as the other views.
        TextView emailError = ViewBindings.findChildViewById(view, R.id.emailError);
        if (emailError == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.emailError)));
        }
        // The root cast throws ClassCastException unless the layout's root is a ConstraintLayout.
        return new FragmentSignInBinding((ConstraintLayout) view, toolbar, tilEmail, etPhoneEmail, btnNext, progress, emailError);
    }
}
