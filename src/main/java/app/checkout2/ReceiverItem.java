/*
 * List item carrying the receiver form's state: the entered receiver values, their validation, the
 * country that decides which fields show, and a callback that the form's focus listeners invoke
 * after a field is validated. receiverData and validation hold the same object, so results written
 * through either field are visible through both.
 */
package app.checkout2;

import app.cart.UiReceiver;
import app.cart.UiReceiverValidation;
import app.checkout.Country;
import app.decoration.DiffItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ReceiverItem implements DiffItem {
    /**
     * Not final, unlike the other fields; the adapter reads it on every bind to choose field
     * visibility, IME actions and key links.
     */
    public Country country;
    public final Function0<Unit> onSaveDataCallback;
    public final UiReceiver receiver;
    public final UiReceiverValidation receiverData;
    /** The same validation, under the name the form listeners write it by. */
    public final UiReceiverValidation validation;

    /**
     * receiverData is the only reference argument left without a null check, yet NameFocusListener
     * requires it to be non-null.
     */
    public ReceiverItem(UiReceiver receiver, UiReceiverValidation receiverData, Country country, Function0<Unit> onSaveDataCallback) {
        Intrinsics.checkNotNullParameter(receiver, "receiver");
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(onSaveDataCallback, "onSaveDataCallback");
        this.receiver = receiver;
        this.receiverData = receiverData;
        this.validation = receiverData;
        this.country = country;
        this.onSaveDataCallback = onSaveDataCallback;
    }

    public final Country getCountry() {
        return country;
    }

    public final UiReceiver getReceiver() {
        return receiver;
    }

    public final UiReceiverValidation getReceiverData() {
        return receiverData;
    }

    public final Function0<Unit> getOnSaveDataCallback() {
        return onSaveDataCallback;
    }
}
