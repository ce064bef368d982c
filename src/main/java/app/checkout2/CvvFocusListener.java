/*
 * Focus listener serving two fields by type: type 0 is the CVV input of a card cell, and any other
 * value is the ITN input of the receiver form. The text watcher is attached on focus gain and
 * detached on focus loss. After that the field is validated and whether the result is Invalid is
 * recorded. The receiver branch also invokes the item's save callback. The watcher field is typed
 * TextChangeWatcher, while owner, target and item are cast per branch and must match the chosen
 * type.
 */
package app.checkout2;

import android.view.View;

import app.util2.ValidationResult;
import com.google.android.material.textfield.TextInputEditText;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import ui.binding.CardBinding;

public final class CvvFocusListener implements View.OnFocusChangeListener {
    // 0: CVV field of a card item, otherwise: ITN field of the receiver form
    public final int type;
    public final Object owner;
    public final TextChangeWatcher watcher;
    public final Object target;
    public final Object item;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (type) {
            case 0: {
                CardBinding binding = (CardBinding) this.owner;
                TextChangeWatcher cvvTextWatcher = this.watcher;
                CardPaymentHolder holder = (CardPaymentHolder) this.target;
                CardDataRecyclerItem cardItem = (CardDataRecyclerItem) this.item;
                // A null value among the four throws here, before the watcher is added or removed.
                Intrinsics.checkNotNullParameter(binding, "$this_with");
                Intrinsics.checkNotNullParameter(cvvTextWatcher, "$cvvTextWatcher");
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(cardItem, "$item");
                TextInputEditText textInputEditText = (TextInputEditText) binding.inputs.etCvv;
                if (hasFocus) {
                    // The watcher runs only during focused typing, so text set programmatically
                    // while the field is unfocused bypasses it.
                    textInputEditText.addTextChangedListener(cvvTextWatcher);
                } else {
                    textInputEditText.removeTextChangedListener(cvvTextWatcher);
                    // holder.validateOnChange becomes true only when validateCvc returns
                    // ValidationResult.Invalid.
                    holder.validateOnChange = holder.validateCvc(cardItem) instanceof ValidationResult.Invalid;
                }
                return;
            }
            default: {
                ContactFormHolder formHolder = (ContactFormHolder) this.owner;
                TextChangeWatcher itnTextWatcher = this.watcher;
                Ref.BooleanRef itnHasError = (Ref.BooleanRef) this.target;
                ReceiverItem receiverItem = (ReceiverItem) this.item;
                int i = ContactFormHolder.ITEM_TYPE;
                Intrinsics.checkNotNullParameter(formHolder, "this$0");
                Intrinsics.checkNotNullParameter(itnTextWatcher, "$itnTextWatcher");
                Intrinsics.checkNotNullParameter(itnHasError, "$itnHasError");
                Intrinsics.checkNotNullParameter(receiverItem, "$item");
                if (hasFocus) {
                    formHolder.itnInput.addTextChangedListener(itnTextWatcher);
                } else {
                    formHolder.itnInput.removeTextChangedListener(itnTextWatcher);
                    // The ITN verdict is written into the BooleanRef that the adapter's bind
                    // created and shared with the ITN text watcher.
                    itnHasError.element = formHolder.validateItn(receiverItem) instanceof ValidationResult.Invalid;
                    // The save callback always runs after the flag has been updated, whether
                    // validation failed or passed.
                    receiverItem.onSaveDataCallback.invoke();
                }
                return;
            }
        }
    }

    public CvvFocusListener(Object owner, TextChangeWatcher watcher, Object target, Object item, int type) {
        this.type = type;
        this.owner = owner;
        this.watcher = watcher;
        this.target = target;
        this.item = item;
    }
}
