/*
 * Describes a currency by display symbol, code-like name and whether the symbol is printed before
 * the amount, and carries it through Android Parcels. writeToParcel and CREATOR.createFromParcel
 * form a pair: both use the order symbol, name, flag, so changing the order on one side only would
 * mix up the fields on the round trip. equals and hashCode use the same three fields, so instances
 * that are equal also hash equally.
 */
package app.checkout;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class Currency implements Parcelable {
    public static final Creator<Currency> CREATOR = new Creator<Currency>() {
            @Override
            public Currency createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // The reads follow the order of writeToParcel: two strings, then an int where any
                // non-zero value becomes true.
                return new Currency(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt() != 0
                );
            }

            @Override
            public Currency[] newArray(int size) {
                return new Currency[size];
            }
        };

    public final String symbol;
    public final String name;
    public final boolean symbolBeforeNumber;

    @Override
    public int describeContents() {
        return 0;
    }

    public Currency(String symbol, String name, boolean symbolBeforeNumber) {
        this.symbol = symbol;
        this.name = name;
        this.symbolBeforeNumber = symbolBeforeNumber;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Currency)) return false;
        Currency currency = (Currency) other;
        if (!Intrinsics.areEqual(symbol, currency.symbol))
            return false;
        if (!Intrinsics.areEqual(name, currency.name))
            return false;
        if (symbolBeforeNumber != currency.symbolBeforeNumber)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the fields with multiplier 31. For USD: "$" hashes to 36 and "USD" to 84326, so
        // (36*31 + 84326)*31 + 1 = 2648703.
        return ((symbol.hashCode() * 31 + name.hashCode()) * 31) + (symbolBeforeNumber ? 1 : 0);
    }

    @Override
    public String toString() {
        return "Currency(" +
                "symbol=" + symbol + ", " +
                "name=" + name + ", " +
                "symbolBeforeNumber=" + symbolBeforeNumber + ')';
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(symbol);
        out.writeString(name);
        // The boolean is stored as 1 or 0, which the reader turns back into true for anything
        // non-zero.
        out.writeInt(symbolBeforeNumber ? 1 : 0);
    }
}
