/*
 * Immutable row model for one product in an order, with equality, hashing and a readable toString
 * over all ten fields. rid, name and price are required. The other reference fields may be null,
 * and two items holding the same nulls count as equal.
 */
package app.orders.adapter;

import androidx.activity.ActivityStrings;

import app.delivery.BackoffPolicyMapper;
import app.product.SourceLink;

import hash.HashUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ProductItem {
    public final String deliveryStatus;
    public final String name;
    public final String price;

    public final int productId;
    public final SourceLink photo;

    public final String rid;
    public final String size;
    /**
     * All three may be null. The adapter shows payStateString as a string resource id in the
     * pay-state label and passes payStateColor to getThemeColor as a theme attribute.
     */
    public final Integer payStateString,payState,payStateColor;

    @Override
    public int hashCode() {
        // Folds fields in the order productId, photo, rid, payStateString, payStateColor,
        // payState, size, name, deliveryStatus, price, multiplying the running value by 31 between
        // steps, with null fields adding 0; for productId 2 the first step gives 62. photo is
        // dereferenced directly, so hashing needs a non-null photo.
        int productHash = this.productId * 31;
        int photoHash = (this.photo.hashCode() + productHash) * 31;
        int ridHash = HashUtils.mixHash(this.rid, photoHash, 31);
        int payStateStringHash = (ridHash + (this.payStateString == null ? 0 : this.payStateString.hashCode())) * 31;
        int payStateColorHash = (payStateStringHash + (this.payStateColor == null ? 0 : this.payStateColor.hashCode())) * 31;
        int payStateHash = (payStateColorHash + (this.payState == null ? 0 : this.payState.hashCode())) * 31;
        int sizeHash = (payStateHash + (this.size == null ? 0 : this.size.hashCode())) * 31;
        int nameHash = HashUtils.mixHash(this.name, sizeHash, 31);
        String status = this.deliveryStatus;
        // price is added last, with no final multiply.
        return this.price.hashCode() + ((nameHash + (status == null ? 0 : status.hashCode())) * 31);
    }

    /**
     * Parameter order differs from field order: payStateColor comes before payState here.
     */
    public ProductItem(int productId, SourceLink photo, String rid, Integer payStateString, Integer payStateColor, Integer payState, String size, String name, String deliveryStatus, String price) {
        Intrinsics.checkNotNullParameter(rid, "rid");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(price, "price");
        this.productId = productId;
        this.photo = photo;
        this.rid = rid;
        this.payStateString = payStateString;
        this.payStateColor = payStateColor;
        this.payState = payState;
        this.size = size;
        this.name = name;
        this.deliveryStatus = deliveryStatus;
        this.price = price;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProductItem)) {
            return false;
        }
        ProductItem productItem = (ProductItem) other;
        // The int id is compared first, then each other field with areEqual, which treats two
        // nulls as equal; the first mismatch returns false.
        if (this.productId != productItem.productId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.photo, productItem.photo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rid, productItem.rid)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.payStateString, productItem.payStateString)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.payStateColor, productItem.payStateColor)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.payState, productItem.payState)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.size, productItem.size)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, productItem.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deliveryStatus, productItem.deliveryStatus)) {
            return false;
        }
        return Intrinsics.areEqual(this.price, productItem.price);
    }

    @Override
    public String toString() {
        // Lists every field as name=value in constructor order and closes with ')', for example
        // ProductItem(productId=2, photo=..., price=...).
        StringBuilder sb = ActivityStrings.newStringBuilder("ProductItem(productId=");
        sb.append(this.productId);
        sb.append(", photo=");
        sb.append(this.photo);
        sb.append(", rid=");
        sb.append(this.rid);
        sb.append(", payStateString=");
        sb.append(this.payStateString);
        sb.append(", payStateColor=");
        sb.append(this.payStateColor);
        sb.append(", payState=");
        sb.append(this.payState);
        sb.append(", size=");
        sb.append(this.size);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", deliveryStatus=");
        sb.append(this.deliveryStatus);
        sb.append(", price=");
        return BackoffPolicyMapper.appendSuffix(sb, this.price, ')');
    }
}
