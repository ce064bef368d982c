/*
 * Mutable state of the delivery company picker: the selected company, the choices and a collapse
 * flag, with defaults chosen by a bit mask.
 */
package app.cart;

import kotlin.collections.EmptyList;
import hashing.ListHashing;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class UiDeliveryInfo {
    /**
     * The fields are public and mutable, so hashCode changes if they are reassigned after the
     * object is placed in a hashed collection.
     */
    public List<UiDeliveryCompany> companies;
    public boolean collapse;
    public UiDeliveryCompany selectedDelivery;

    /**
     * Bit 1 nulls the company, bit 2 swaps in an empty list, and bit 4 alone sets collapse. Mask 7
     * gives no selection, no companies and collapse true; mask 0 keeps both arguments with
     * collapse false.
     */
    public UiDeliveryInfo(UiDeliveryCompany uiDeliveryCompany, List list, int defaultsMask) {
        uiDeliveryCompany = (defaultsMask & 1) != 0 ? null : uiDeliveryCompany;
        list = (defaultsMask & 2) != 0 ? EmptyList.INSTANCE : list;
        // This check runs after the default is applied, so a null list is accepted only when bit 2
        // is set.
        Intrinsics.checkNotNullParameter(list, "companies");
        boolean collapse = (defaultsMask & 4) != 0;
        this.selectedDelivery = uiDeliveryCompany;
        this.companies = list;
        this.collapse = collapse;
    }

    public UiDeliveryInfo() {
        this(null, null, 7);
    }

    @Override
    public final int hashCode() {
        UiDeliveryCompany uiDeliveryCompany = this.selectedDelivery;
        int hash = ListHashing.accumulate(this.companies, (uiDeliveryCompany == null ? 0 : uiDeliveryCompany.hashCode()) * 31, 31);
        int collapseHash = this.collapse ? 1 : 0;
        if (collapseHash != 0) {
            collapseHash = 1;
        }
        return hash + collapseHash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("UIDeliveryInfo(selectedDelivery=");
        builder.append(this.selectedDelivery);
        builder.append(", companies=");
        builder.append(this.companies);
        builder.append(", collapse=");
        return app.util.ToStringBuilders.appendAndBuild(builder, this.collapse, ')');
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UiDeliveryInfo)) {
            return false;
        }
        UiDeliveryInfo uiDeliveryInfo = (UiDeliveryInfo) obj;
        return Intrinsics.areEqual(this.selectedDelivery, uiDeliveryInfo.selectedDelivery) && Intrinsics.areEqual(this.companies, uiDeliveryInfo.companies) && this.collapse == uiDeliveryInfo.collapse;
    }
}
