/*
 * Immutable value holding a card number, expiry month, expiry year and CVV as strings, with
 * equality, hashing and a text form over all four fields.
 */
package app.seldevo;

import kotlin.jvm.internal.Intrinsics;

public final class SeldeVoDataModel {
    public final String number;
    public final String expireMonth;
    public final String expireYear;
    public final String cvv;

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SeldeVoDataModel)) return false;
        SeldeVoDataModel other = (SeldeVoDataModel) o;
        // Intrinsics.areEqual treats two nulls as equal, so equals accepts null fields.
        if (!Intrinsics.areEqual(this.number, other.number)) return false;
        if (!Intrinsics.areEqual(this.expireMonth, other.expireMonth)) return false;
        if (!Intrinsics.areEqual(this.expireYear, other.expireYear)) return false;
        if (!Intrinsics.areEqual(this.cvv, other.cvv)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier fold, ((number*31 + month)*31 + year)*31 + cvv, with int
        // overflow wrapping; unlike equals, it calls hashCode on each field directly, so any null
        // field throws NullPointerException here.
        int result = ((((this.number.hashCode() * 31 + this.expireMonth.hashCode()) * 31) + this.expireYear.hashCode())) * 31;
        return result + this.cvv.hashCode();
    }

    @Override
    public final String toString() {
        return "SeldeVoDataModel(" +
                "number=" + this.number +
                ", expireMonth=" + this.expireMonth +
                ", expireYear=" + this.expireYear +
                ", cvv=" + this.cvv +
                ')';
    }

    public SeldeVoDataModel(String number, String expireMonth, String expireYear, String cvv) {
        super();
        this.number = number;
        this.expireMonth = expireMonth;
        this.expireYear = expireYear;
        this.cvv = cvv;
    }
}
