/*
 * Immutable pairing of a delivery description text with its list of DeliveryOptionItem entries,
 * compared and hashed by both.
 */
package app.cart;

import app.checkout2.DeliveryOptionItem;
import app.util.ToStringBuilders;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class UiDeliveryDescription {
    public final String description;
    public final List<DeliveryOptionItem> items;

    @Override
    public final int hashCode() {
        // The result is description's hash times 31 plus the list's hash, which depends on element
        // order and on each item's own hashCode.
        return this.items.hashCode() + (this.description.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("UIDeliveryDescription(description=");
        builder.append(this.description);
        builder.append(", items=");
        return ToStringBuilders.appendAndBuild(builder, this.items, ')');
    }

    public UiDeliveryDescription(String description, List<DeliveryOptionItem> items) {
        // items is stored as given rather than copied, so later changes to that list show up here
        // and alter the hash.
        Intrinsics.checkNotNullParameter(description, "description");
        this.description = description;
        this.items = items;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UiDeliveryDescription)) {
            return false;
        }
        UiDeliveryDescription uiDeliveryDescription = (UiDeliveryDescription) obj;
        return Intrinsics.areEqual(this.description, uiDeliveryDescription.description) && Intrinsics.areEqual(this.items, uiDeliveryDescription.items);
    }
}
