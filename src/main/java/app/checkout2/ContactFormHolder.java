/*
 * Holds the widgets of the receiver form cell and moves data between them and a ReceiverItem. The
 * constructor takes each input field, its surrounding layout and the collapse view from the
 * binding once, so later calls read the same widgets. saveFormState copies the field texts into
 * item.receiver. Each validate method runs one Validators check on a field's text, shows the
 * outcome on that field's layout, stores it in item.receiverData and returns it. This way the item
 * keeps both the typed values and their latest validation results.
 */
package app.checkout2;

import android.content.Context;
import android.text.Editable;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melrovio.il.R;
import com.melrovio.il.screens.cart.ui.CollapseView;

import app.cart.UiReceiver;
import app.cart.UiReceiverValidation;
import app.cart.Validators;
import app.util.AppUtilsKt;
import app.util2.ValidationResult;
import kotlin.jvm.internal.Intrinsics;
import ui.binding.ReceiverBinding;

/**
 * The receiver form cell (item_cell_receiver): name, surname, phone, e-mail and, in Kyrgyzstan,
 * the taxpayer number. CartLimitAndReceiverAdapter binds it; the field listeners save the form
 * into the item and validate through it.
 */
public final class ContactFormHolder extends RecyclerView.ViewHolder {
    /** The view type of the receiver cell. */
    public static final int ITEM_TYPE = R.layout.item_cell_receiver;

    public final ReceiverBinding binding;
    public final TextInputEditText nameInput;
    public final TextInputEditText surnameInput;
    public final TextInputEditText phoneInput;
    public final TextInputEditText emailInput;
    public final TextInputEditText itnInput;
    public final TextInputLayout nameLayout;
    public final TextInputLayout surnameLayout;
    public final TextInputLayout phoneLayout;
    public final TextInputLayout emailLayout;
    public final TextInputLayout itnLayout;
    public final CollapseView collapseView;

    public ContactFormHolder(ReceiverBinding binding) {
        super(binding.rootView);
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
        this.nameInput = binding.etName;
        this.surnameInput = binding.etSurName;
        this.phoneInput = binding.etPhoneNumber;
        this.emailInput = binding.etEmail;
        this.itnInput = binding.etItn;
        this.nameLayout = binding.tilName;
        this.surnameLayout = binding.tilSurName;
        this.phoneLayout = binding.tilPhoneNumber;
        this.emailLayout = binding.tilEmail;
        this.itnLayout = binding.tilItn;
        this.collapseView = binding.viewCollapse;
    }

    /**
     * Gives an empty string when getText() returns null, so every setter and validator below
     * receives a non-null String.
     */
    private static String text(TextInputEditText input) {
        Editable editable = input.getText();
        return editable == null ? "" : editable.toString();
    }

    /** Copies what the fields hold, and whether the form is collapsed, into the item's receiver. */
    public final void saveFormState(ReceiverItem item) {
        UiReceiver receiver = item.receiver;
        // The collapse state is stored together with the texts, so the item records whether the
        // form was folded as well as what it held.
        receiver.setCollapse(collapseView.isCollapsed());
        receiver.setFirstName(text(nameInput));
        receiver.setLastName(text(surnameInput));
        receiver.setPhoneNumber(text(phoneInput));
        receiver.setEmail(text(emailInput));
        receiver.setItn(text(itnInput));
    }

    public final ValidationResult validatePhone(ReceiverItem item) {
        Context context = phoneLayout.getContext();
        // Checks the text against the first phone format of the item's country; get(0) throws
        // IndexOutOfBoundsException if that country lists no formats.
        ValidationResult result = Validators.validatePhone(context, text(phoneInput), null, item.country.getPhoneFormats().get(0));
        // The result is shown on the layout before it is stored; e-mail and ITN follow the same
        // order.
        AppUtilsKt.applyValidationResult(phoneLayout, result);
        UiReceiverValidation validation = item.receiverData;
        // Overwrites the previous phone result, so receiverData always holds the latest check of
        // this field.
        validation.setPhoneNumber(result);
        return result;
    }

    public final ValidationResult validateEmail(ReceiverItem item) {
        // The e-mail rule depends on the item's country, so the same text can pass for one country
        // and fail for another.
        ValidationResult result = Validators.validateEmail(emailLayout.getContext(), text(emailInput), item.country);
        AppUtilsKt.applyValidationResult(emailLayout, result);
        item.receiverData.setEmail(result);
        return result;
    }

    public final ValidationResult validateItn(ReceiverItem item) {
        // The taxpayer-number check is also chosen by the item's country.
        ValidationResult result = Validators.validateItn(itnLayout.getContext(), text(itnInput), item.country);
        AppUtilsKt.applyValidationResult(itnLayout, result);
        item.receiverData.setItn(result);
        return result;
    }
}
