/*
 * Immutable value object holding the payment method and the card details entered at checkout. The
 * constructor rejects null for every field except cardId, and equals, hashCode and toString cover
 * all six fields, so two instances with the same values are interchangeable in comparisons and as
 * keys.
 */
package app.cart;

import app.util.ToStringBuilders;
import common.HashUtils;
import kotlin.jvm.internal.Intrinsics;

public final class CheckoutCardData {
    public final String cardId;
    public final String cardNumber;
    public final String cvvCode;
    public final String month;
    /**
     * An enum, so equals compares it by identity and hashCode can call it without a null check.
     */
    public final PaymentType paymentType;
    public final String year;

    @Override
    public final int hashCode() {
        String cardId = this.cardId;
        // Starts from paymentType's hash times 31 and feeds cardNumber, month, year and cvvCode
        // through HashUtils.accumulate in turn, each step taking the previous result; cardId is
        // added last and counts as 0 when null, as it is the only field allowed to be null.
        return HashUtils.accumulate(this.cvvCode, HashUtils.accumulate(this.year, HashUtils.accumulate(this.month, HashUtils.accumulate(this.cardNumber, this.paymentType.hashCode() * 31, 31), 31), 31), 31) + (cardId == null ? 0 : cardId.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("CheckoutCardData(paymentType=");
        builder.append(this.paymentType);
        builder.append(", cardNumber=");
        builder.append(this.cardNumber);
        builder.append(", month=");
        builder.append(this.month);
        builder.append(", year=");
        builder.append(this.year);
        builder.append(", cvvCode=");
        builder.append(this.cvvCode);
        builder.append(", cardId=");
        return ToStringBuilders.appendAndBuild(builder, this.cardId, ')');
    }

    public CheckoutCardData(PaymentType paymentType, String cardNumber, String month, String year, String cvvCode, String cardId) {
        Intrinsics.checkNotNullParameter(paymentType, "paymentType");
        Intrinsics.checkNotNullParameter(cardNumber, "cardNumber");
        Intrinsics.checkNotNullParameter(month, "month");
        Intrinsics.checkNotNullParameter(year, "year");
        Intrinsics.checkNotNullParameter(cvvCode, "cvvCode");
        this.paymentType = paymentType;
        this.cardNumber = cardNumber;
        this.month = month;
        this.year = year;
        this.cvvCode = cvvCode;
        this.cardId = cardId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CheckoutCardData)) {
            return false;
        }
        CheckoutCardData checkoutCardData = (CheckoutCardData) obj;
        // Compares the same six fields that hashCode uses, so equal instances always hash alike;
        // areEqual tolerates the nullable cardId.
        return this.paymentType == checkoutCardData.paymentType && Intrinsics.areEqual(this.cardNumber, checkoutCardData.cardNumber) && Intrinsics.areEqual(this.month, checkoutCardData.month) && Intrinsics.areEqual(this.year, checkoutCardData.year) && Intrinsics.areEqual(this.cvvCode, checkoutCardData.cvvCode) && Intrinsics.areEqual(this.cardId, checkoutCardData.cardId);
    }
}
