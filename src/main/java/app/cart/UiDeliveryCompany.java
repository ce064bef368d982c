/*
 * Immutable description of one delivery company option shown in the cart: an id, a display name,
 * an icon resource, price text and delivery interval text. Equality and hashing cover all five
 * fields, and a no-argument constructor produces a blank placeholder.
 */
package app.cart;

import app.util.ToStringBuilders;
import common.HashUtils;
import kotlin.jvm.internal.Intrinsics;

public final class UiDeliveryCompany {
    public final String id;
    public final String name;
    public final int drawableId;
    public final String price;
    public final String deliveryInterval;

    public UiDeliveryCompany() {
        // The placeholder uses empty strings and drawableId -1, which passes the non-null checks
        // of the main constructor.
        this("", "", -1, "", "");
    }

    @Override
    public final int hashCode() {
        // Hashes the fields in order: id's hash times 31 goes through HashUtils.accumulate with
        // name, drawableId is added and the sum multiplied by 31, price is accumulated, and
        // deliveryInterval's hash is added at the end.
        return this.deliveryInterval.hashCode() + HashUtils.accumulate(this.price, (HashUtils.accumulate(this.name, this.id.hashCode() * 31, 31) + this.drawableId) * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("UIDeliveryCompany(id=");
        builder.append(this.id);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", drawableId=");
        builder.append(this.drawableId);
        builder.append(", price=");
        builder.append(this.price);
        builder.append(", deliveryInterval=");
        return ToStringBuilders.appendAndBuild(builder, this.deliveryInterval, ')');
    }

    public UiDeliveryCompany(String id, String name, int drawableId, String price, String deliveryInterval) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(price, "price");
        Intrinsics.checkNotNullParameter(deliveryInterval, "deliveryInterval");
        this.id = id;
        this.name = name;
        this.drawableId = drawableId;
        this.price = price;
        this.deliveryInterval = deliveryInterval;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UiDeliveryCompany)) {
            return false;
        }
        UiDeliveryCompany uiDeliveryCompany = (UiDeliveryCompany) obj;
        // drawableId is compared as an int, while the strings go through areEqual.
        return Intrinsics.areEqual(this.id, uiDeliveryCompany.id) && Intrinsics.areEqual(this.name, uiDeliveryCompany.name) && this.drawableId == uiDeliveryCompany.drawableId && Intrinsics.areEqual(this.price, uiDeliveryCompany.price) && Intrinsics.areEqual(this.deliveryInterval, uiDeliveryCompany.deliveryInterval);
    }
}
