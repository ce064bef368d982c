/*
 * Holds one checkout cell's ConstraintLayout root and a CollapseView. It also holds five text
 * fields, each inside its TextInputLayout: email, Itn, name, phone number and surname. The caller
 * passes every view to the public constructor.
 */
package ui.binding;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melrovio.il.screens.cart.ui.CollapseView;

/** Views of one checkout list cell; the adapter that inflates the cell looks them up. */
public final class ReceiverBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Each etX field is the edit text inside the matching tilX layout. Text is read from the edit
     * text, while the layout is the Material container that shows hints and errors.
     */
    public final TextInputEditText etEmail;
    public final TextInputEditText etItn;
    public final TextInputEditText etName;
    public final TextInputEditText etPhoneNumber;
    public final TextInputEditText etSurName;
    public final TextInputLayout tilEmail;
    public final TextInputLayout tilItn;
    public final TextInputLayout tilName;
    public final TextInputLayout tilPhoneNumber;
    public final TextInputLayout tilSurName;
    public final CollapseView viewCollapse;

    /**
     * The order is all five edit texts, then all five layouts, each group alphabetical, then the
     * collapse view. Swapping two arguments of the same type binds the wrong field without any
     * error.
     */
    public ReceiverBinding(ConstraintLayout rootView, TextInputEditText etEmail, TextInputEditText etItn, TextInputEditText etName, TextInputEditText etPhoneNumber, TextInputEditText etSurName, TextInputLayout tilEmail, TextInputLayout tilItn, TextInputLayout tilName, TextInputLayout tilPhoneNumber, TextInputLayout tilSurName, CollapseView viewCollapse) {
        this.rootView = rootView;
        this.etEmail = etEmail;
        this.etItn = etItn;
        this.etName = etName;
        this.etPhoneNumber = etPhoneNumber;
        this.etSurName = etSurName;
        this.tilEmail = tilEmail;
        this.tilItn = tilItn;
        this.tilName = tilName;
        this.tilPhoneNumber = tilPhoneNumber;
        this.tilSurName = tilSurName;
        this.viewCollapse = viewCollapse;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
