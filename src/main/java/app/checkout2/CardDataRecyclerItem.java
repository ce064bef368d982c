/*
 * Immutable list entry for one card-payment cell. It carries the card data, its validation, the
 * country, an optional default card number and four callbacks that the cell invokes on user
 * actions. equals and hashCode cover every field, callbacks included, so two items that hold
 * different callback objects are unequal even when their card data match. onSelect forwards a
 * payment-way choice straight to onPaymentWayChange, and the getters only expose the fields.
 */
package app.checkout2;

import app.cart.CardItem;
import app.cart.PaymentType;
import app.cart.UICard;
import app.cart.UICardValidation;
import app.checkout.Country;
import app.decoration.DiffItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CardDataRecyclerItem implements DiffItem {
    /**
     * May be null, because the constructor does not check it; equals treats null like any other
     * value and hashCode maps it to 0.
     */
    public final String defaultCardNumber;
    public final Country country;
    public final UICard card;
    /**
     * Nullable like defaultCardNumber: it has no null check in the constructor, and it contributes
     * 0 to hashCode when absent.
     */
    public final UICardValidation validation;
    /**
     * The callbacks are part of the item's identity, because equals compares them through their
     * own equals.
     */
    public final Function1<CardItem, Unit> onRemoveCallback;
    public final Function1<String, Unit> onPaymentSelect;
    public final Function1<PaymentType, Unit> onPaymentWayChange;
    public final Function0<Unit> onDefaultCardClick;

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("CardDataRecyclerItem(defaultCardNumber=");
        builder.append(this.defaultCardNumber);
        builder.append(", country=");
        builder.append(this.country);
        builder.append(", card=");
        builder.append(this.card);
        builder.append(", validation=");
        builder.append(this.validation);
        builder.append(", onRemoveCallback=");
        builder.append(this.onRemoveCallback);
        builder.append(", onPaymentSelect=");
        builder.append(this.onPaymentSelect);
        builder.append(", onPaymentWayChange=");
        builder.append(this.onPaymentWayChange);
        builder.append(", onDefaultCardClick=");
        builder.append(this.onDefaultCardClick);
        builder.append(')');
        return builder.toString();
    }

    /**
     * Six of the eight parameters are null-checked, and defaultCardNumber and validation may be
     * null. The unchecked casts narrow the wildcard callback types to the field types; a function
     * that accepts a supertype of CardItem, String or PaymentType also accepts that exact type.
     */
    @SuppressWarnings("unchecked")
    public CardDataRecyclerItem(String defaultCardNumber, Country country, UICard card, UICardValidation validation, Function1<? super CardItem, Unit> onRemoveCallback, Function1<? super String, Unit> onPaymentSelect, Function1<? super PaymentType, Unit> onPaymentWayChange, Function0<Unit> onDefaultCardClick) {
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(card, "card");
        Intrinsics.checkNotNullParameter(onRemoveCallback, "onRemoveCallback");
        Intrinsics.checkNotNullParameter(onPaymentSelect, "onPaymentSelect");
        Intrinsics.checkNotNullParameter(onPaymentWayChange, "onPaymentWayChange");
        Intrinsics.checkNotNullParameter(onDefaultCardClick, "onDefaultCardClick");
        this.defaultCardNumber = defaultCardNumber;
        this.country = country;
        this.card = card;
        this.validation = validation;
        this.onRemoveCallback = (Function1<CardItem, Unit>) onRemoveCallback;
        this.onPaymentSelect = (Function1<String, Unit>) onPaymentSelect;
        this.onPaymentWayChange = (Function1<PaymentType, Unit>) onPaymentWayChange;
        this.onDefaultCardClick = onDefaultCardClick;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CardDataRecyclerItem)) {
            return false;
        }
        CardDataRecyclerItem cardDataRecyclerItem = (CardDataRecyclerItem) other;
        if (!Intrinsics.areEqual(this.defaultCardNumber, cardDataRecyclerItem.defaultCardNumber)) {
            return false;
        }
        // Country is compared with ==, that is by identity, while every other field goes through
        // Intrinsics.areEqual.
        if (this.country != cardDataRecyclerItem.country) {
            return false;
        }
        if (!Intrinsics.areEqual(this.card, cardDataRecyclerItem.card)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.validation, cardDataRecyclerItem.validation)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.onRemoveCallback, cardDataRecyclerItem.onRemoveCallback)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.onPaymentSelect, cardDataRecyclerItem.onPaymentSelect)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.onPaymentWayChange, cardDataRecyclerItem.onPaymentWayChange)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.onDefaultCardClick, cardDataRecyclerItem.onDefaultCardClick)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String str = this.defaultCardNumber;
        // Folds the fields in declaration order as h = h*31 + fieldHash, starting from
        // defaultCardNumber, and nullable fields count as 0. For example, hashes 1 for
        // defaultCardNumber and 2 for country give 1*31+2 = 33, which is then multiplied by 31
        // before card's hash is added.
        return this.onDefaultCardClick.hashCode() + ((this.onPaymentWayChange.hashCode() + ((this.onPaymentSelect.hashCode() + ((this.onRemoveCallback.hashCode() + (((this.validation == null ? 0 : this.validation.hashCode()) + ((this.card.hashCode() + ((this.country.hashCode() + ((str == null ? 0 : str.hashCode()) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31);
    }

    /** The user picked the payment way [type] (card or Google Pay). */
    public final void onSelect(PaymentType type) {
        // Passes type straight through, and no state of the item changes.
        onPaymentWayChange.invoke(type);
    }

    public final UICard getCard() {
        return card;
    }

    public final UICardValidation getValidation() {
        return validation;
    }

    public final Country getCountry() {
        return country;
    }

    public final String getDefaultCardNumber() {
        return defaultCardNumber;
    }

    public final Function0<Unit> getOnDefaultCardClick() {
        return onDefaultCardClick;
    }

    public final Function1<String, Unit> getOnPaymentSelect() {
        return onPaymentSelect;
    }

    public final Function1<CardItem, Unit> getOnRemoveCallback() {
        return onRemoveCallback;
    }

    public final Function1<PaymentType, Unit> getOnPaymentWayChange() {
        return onPaymentWayChange;
    }
}
