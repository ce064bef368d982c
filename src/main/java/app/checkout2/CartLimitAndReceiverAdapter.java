/*
 * Delegate for two kinds of checkout list cells, fixed by the constructor that ran: a
 * cart-limitation notice (type 0) and the receiver contact form (type 1). createViewHolder
 * inflates the matching layout and resolves each required child view. If one is absent, it throws
 * a NullPointerException that names the first missing id. bind then fills the holder from the
 * content item. For the form, every field gets a shared error flag seeded from the stored
 * validation, a text watcher, a focus listener that attaches that watcher only while focused, and
 * an Enter-key link to the next visible field. The country decides whether the email and ITN
 * fields appear.
 */
package app.checkout2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.cart.UiCartLimit;
import app.cart.UiReceiverValidation;
import app.checkout.Country;
import app.decoration.DelegateItem;
import app.util.AppUtilsKt;
import app.util2.ValidationResult;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melrovio.il.R;
import com.melrovio.il.screens.cart.ui.CollapseView;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import ui.binding.CardCountBinding;
import ui.binding.ReceiverBinding;

public final class CartLimitAndReceiverAdapter extends DelegateItem {
    // 0: cart limitation cell, 1: receiver form cell
    public final int type;

    public CartLimitAndReceiverAdapter(CartLimitationItem content) {
        super(content);
        this.type = 0;
    }

    public CartLimitAndReceiverAdapter(ReceiverItem content) {
        super(content);
        this.type = 1;
    }

    /**
     * Each constructor fixes type, so an instance always reports the same view type, and the list
     * can tell the two cell kinds apart by it.
     */
    @Override
    public final int getViewType() {
        switch (this.type) {
            case 0:
                return R.id.item_cell_cart_limitation;
            default:
                return R.layout.item_cell_receiver;
        }
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        switch (this.type) {
            case 0: {
                Intrinsics.checkNotNullParameter(parent, "parent");
                // Inflated without attaching to parent, because RecyclerView attaches the holder's
                // view itself.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cell_cart_limit, parent, false);
                // i always holds the id currently being looked up, so the throw below can name the
                // missing view. For example, if tvLimitDescription is absent, i equals
                // R.id.tvLimitDescription when the throw is reached.
                int i = R.id.imgPlaceholder;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.imgPlaceholder);
                if (imageView != null) {
                    i = R.id.tvLimitDescription;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tvLimitDescription);
                    if (textView != null) {
                        i = R.id.tvLimitTitle;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tvLimitTitle);
                        if (textView2 != null) {
                            return new LimitViewHolder(new CardCountBinding((CardView) view, imageView, textView, textView2, 0));
                        }
                    }
                }
                // Reached only when a lookup returned null; getResourceName turns the remembered
                // id into a readable name for the message.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
            }
            default: {
                Intrinsics.checkNotNullParameter(parent, "parent");
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cell_receiver, parent, false);
                int i = R.id.container;
                // The container must exist, but it is only checked and is not passed into
                // ReceiverBinding.
                if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.container)) != null) {
                    i = R.id.etEmail;
                    TextInputEditText emailInput = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.etEmail);
                    if (emailInput != null) {
                        i = R.id.etItn;
                        TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.etItn);
                        if (textInputEditText != null) {
                            i = R.id.etName;
                            TextInputEditText textInputEditText2 = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.etName);
                            if (textInputEditText2 != null) {
                                i = R.id.etPhoneNumber;
                                TextInputEditText textInputEditText3 = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.etPhoneNumber);
                                if (textInputEditText3 != null) {
                                    i = R.id.etSurName;
                                    TextInputEditText textInputEditText4 = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.etSurName);
                                    if (textInputEditText4 != null) {
                                        i = R.id.tilEmail;
                                        TextInputLayout emailLayout = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.tilEmail);
                                        if (emailLayout != null) {
                                            i = R.id.tilItn;
                                            TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.tilItn);
                                            if (textInputLayout != null) {
                                                i = R.id.tilName;
                                                TextInputLayout nameLayout = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.tilName);
                                                if (nameLayout != null) {
                                                    i = R.id.tilPhoneNumber;
                                                    TextInputLayout phoneLayout = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.tilPhoneNumber);
                                                    if (phoneLayout != null) {
                                                        i = R.id.tilSurName;
                                                        TextInputLayout surnameLayout = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.tilSurName);
                                                        if (surnameLayout != null) {
                                                            i = R.id.viewCollapse;
                                                            CollapseView collapseView = (CollapseView) ViewBindings.findChildViewById(view, R.id.viewCollapse);
                                                            if (collapseView != null) {
                                                                // The inputs and then the layouts are passed in the
                                                                // order email, ITN, name, phone, surname, followed
                                                                // by the collapse view.
                                                                return new ContactFormHolder(new ReceiverBinding((ConstraintLayout) view, emailInput, textInputEditText, textInputEditText2, textInputEditText3, textInputEditText4, emailLayout, textInputLayout, nameLayout, phoneLayout, surnameLayout, collapseView));
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
            }
        }
    }

    @Override
    public final void bind(RecyclerView.ViewHolder holder) {
        switch (this.type) {
            case 0:
                // The instanceof guard turns bind into a no-op when it is handed a holder of the
                // other cell kind.
                if (holder instanceof LimitViewHolder) {
                    LimitViewHolder limitHolder = (LimitViewHolder) holder;
                    CartLimitationItem limitItem = (CartLimitationItem) this.content;
                    Intrinsics.checkNotNullParameter(limitItem, "item");
                    UiCartLimit uiCartLimit = limitItem.limitation;
                    ((TextView) limitHolder.binding.divider).setText(uiCartLimit.title);
                    limitHolder.binding.countText.setText(uiCartLimit.description);
                }
                return;
            default:
                if (holder instanceof ContactFormHolder) {
                    ContactFormHolder formHolder = (ContactFormHolder) holder;
                    ReceiverItem item = (ReceiverItem) this.content;
                    Intrinsics.checkNotNullParameter(item, "item");
                    // The form starts collapsed only when receiver.collapse is true and
                    // receiverData.isUnset() returns true; if either is false, the form is shown
                    // expanded.
                    boolean collapsed = item.receiver.collapse && item.receiverData.isUnset();
                    formHolder.collapseView.setCollapsed(collapsed);
                    // Each field gets a fresh BooleanRef that its text watcher and focus listener
                    // share. It is seeded from the stored validation, so a field already judged
                    // Invalid starts flagged.
                    Ref.BooleanRef nameHasError = new Ref.BooleanRef();
                    nameHasError.element = item.receiverData.firstName instanceof ValidationResult.Invalid;
                    TextChangeWatcher nameTextWatcher = new TextChangeWatcher(new DeliveryUpdateLambda(formHolder, item, nameHasError));
                    // The new watcher is not attached yet when the stored text is set, because
                    // attachment happens only on focus through the listener installed next.
                    formHolder.nameInput.setText(item.receiver.firstName);
                    formHolder.nameInput.setOnFocusChangeListener(new NameFocusListener(formHolder, nameTextWatcher, nameHasError, item));
                    // Links the name field to the surname field, passing the collapse view
                    // together with the target layout and input.
                    InputFieldsKt.attachKeyListener(formHolder.nameInput, formHolder.collapseView, formHolder.surnameLayout, formHolder.surnameInput);
                    Ref.BooleanRef surNameHasError = new Ref.BooleanRef();
                    surNameHasError.element = item.receiverData.lastName instanceof ValidationResult.Invalid;
                    TextChangeWatcher surNameTextWatcher = new TextChangeWatcher(new CountrySelectListener(formHolder, item, surNameHasError));
                    formHolder.surnameInput.setText(item.receiver.lastName);
                    formHolder.surnameInput.setOnFocusChangeListener(new SurnameFocusListener(formHolder, surNameTextWatcher, surNameHasError, item));
                    InputFieldsKt.attachKeyListener(formHolder.surnameInput, formHolder.collapseView, formHolder.phoneLayout, formHolder.phoneInput);
                    Ref.BooleanRef phoneNumberHasError = new Ref.BooleanRef();
                    phoneNumberHasError.element = item.receiverData.phoneNumber instanceof ValidationResult.Invalid;
                    TextChangeWatcher phoneTextWatcher = new TextChangeWatcher(new PhonePrefixListener(formHolder, item, phoneNumberHasError));
                    formHolder.phoneInput.setText(item.receiver.phoneNumber);
                    formHolder.phoneInput.setOnFocusChangeListener(new CardMonthFocusListener(formHolder, phoneTextWatcher, phoneNumberHasError, item, 1));
                    // The phone field is last when email is hidden. Only when email shows does it
                    // get IME action 5 (next) and a key link to email. Otherwise it gets action 6
                    // (done) and its key listener is cleared, so a recycled holder drops a link
                    // set by an earlier bind.
                    if (!item.country.hidesEmail()) {
                        formHolder.phoneInput.setImeOptions(5);
                        InputFieldsKt.attachKeyListener(formHolder.phoneInput, formHolder.collapseView, formHolder.emailLayout, formHolder.emailInput);
                    } else {
                        formHolder.phoneInput.setImeOptions(6);
                        formHolder.phoneInput.setOnKeyListener(null);
                    }
                    boolean hidesEmail = item.country.hidesEmail();
                    // Visibility is set in both directions on every bind, so a reused holder does
                    // not keep the previous item's email visibility.
                    formHolder.emailLayout.setVisibility(hidesEmail ? View.GONE : View.VISIBLE);
                    if (!hidesEmail) {
                        Ref.BooleanRef emailHasError = new Ref.BooleanRef();
                        emailHasError.element = item.receiverData.email instanceof ValidationResult.Invalid;
                        TextChangeWatcher emailTextWatcher = new TextChangeWatcher(new NameChangeCallback(formHolder, item, emailHasError));
                        formHolder.emailInput.setText(item.receiver.email);
                        formHolder.emailInput.setOnFocusChangeListener(new CardNumberFocusListener(formHolder, emailTextWatcher, emailHasError, item, 1));
                        // Email leads on to ITN only for Country.KYRGYZSTAN, the one case in which
                        // the ITN field is shown. Elsewhere email is the last field: it takes
                        // action 6 (done) and its key listener is cleared.
                        if (item.country == Country.KYRGYZSTAN) {
                            formHolder.emailInput.setImeOptions(5);
                            InputFieldsKt.attachKeyListener(formHolder.emailInput, formHolder.collapseView, formHolder.itnLayout, formHolder.itnInput);
                        } else {
                            formHolder.emailInput.setImeOptions(6);
                            formHolder.emailInput.setOnKeyListener(null);
                        }
                    }
                    // ITN is shown only for Country.KYRGYZSTAN; for any other country the layout
                    // is hidden and no watcher or focus listener is installed on it.
                    boolean showItn = item.country == Country.KYRGYZSTAN;
                    formHolder.itnLayout.setVisibility(showItn ? View.VISIBLE : View.GONE);
                    if (showItn) {
                        Ref.BooleanRef itnHasError = new Ref.BooleanRef();
                        itnHasError.element = item.receiverData.itn instanceof ValidationResult.Invalid;
                        TextChangeWatcher itnTextWatcher = new TextChangeWatcher(new FieldChangeLambda(formHolder, item, itnHasError));
                        formHolder.itnInput.setText(item.receiver.itn);
                        // CvvFocusListener with type 1 runs its ITN branch, not its CVV branch.
                        formHolder.itnInput.setOnFocusChangeListener(new CvvFocusListener(formHolder, itnTextWatcher, itnHasError, item, 1));
                    }
                    // Called only after every visible field has been filled from the stored
                    // receiver values.
                    formHolder.saveFormState(item);
                    // Installed on each bind, so the collapse callback refers to the current item
                    // and not to one from an earlier bind.
                    formHolder.collapseView.setOnCollapseCallback(new CardValidityCallback(formHolder, item));
                    UiReceiverValidation receiverValidation = item.receiverData;
                    // The stored results are applied to all five layouts, including the email and
                    // ITN layouts when those are hidden.
                    AppUtilsKt.applyValidationResult(formHolder.nameLayout, receiverValidation.firstName);
                    AppUtilsKt.applyValidationResult(formHolder.surnameLayout, receiverValidation.lastName);
                    AppUtilsKt.applyValidationResult(formHolder.phoneLayout, receiverValidation.phoneNumber);
                    AppUtilsKt.applyValidationResult(formHolder.emailLayout, receiverValidation.email);
                    AppUtilsKt.applyValidationResult(formHolder.itnLayout, receiverValidation.itn);
                }
                return;
        }
    }
}
