/*
 * Holds one product line of a shipment as shown in a product cell. It carries the product sent on
 * a cell tap, the rid and shardKey sent on a status tap, and the display strings for image, price,
 * size, name and status. It has final fields and value equality, and ShipmentModel's equals
 * compares its products list, so it relies on this class's equals.
 */
package app.order.items;

import app.util.HashUtils;

import app.util.ToStringBuilders;

import com.melrovio.il.screens.productlist.Product;

import app.decoration.DiffItem;

import kotlin.jvm.internal.Intrinsics;

public final class OrderProductModel implements DiffItem {
    public final Product product;
    public final String shardKey;
    public final String rid;
    public final String imageLink;
    public final String price;
    public final String size;
    public final String name;
    public final String status;

    /**
     * shardKey, imageLink, price, size and name must be non-null, while rid and status are stored
     * unchecked. The argument order is product, shardKey, rid, imageLink, price, size, name,
     * status.
     */
    public OrderProductModel(Product product, String str, String str2, String str3, String str4, String str5, String str6, String str7) {
        Intrinsics.checkNotNullParameter(str, "shardKey");
        Intrinsics.checkNotNullParameter(str3, "imageLink");
        Intrinsics.checkNotNullParameter(str4, "price");
        Intrinsics.checkNotNullParameter(str5, "size");
        Intrinsics.checkNotNullParameter(str6, "name");
        this.product = product;
        this.shardKey = str;
        this.rid = str2;
        this.imageLink = str3;
        this.price = str4;
        this.size = str5;
        this.name = str6;
        this.status = str7;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OrderProductModel)) {
            return false;
        }
        OrderProductModel orderProductModel = (OrderProductModel) obj;
        // All eight fields are compared with null-safe equals.
        return Intrinsics.areEqual(this.product, orderProductModel.product) && Intrinsics.areEqual(this.shardKey, orderProductModel.shardKey) && Intrinsics.areEqual(this.rid, orderProductModel.rid) && Intrinsics.areEqual(this.imageLink, orderProductModel.imageLink) && Intrinsics.areEqual(this.price, orderProductModel.price) && Intrinsics.areEqual(this.size, orderProductModel.size) && Intrinsics.areEqual(this.name, orderProductModel.name) && Intrinsics.areEqual(this.status, orderProductModel.status);
    }

    public int hashCode() {
        // Chains a multiplier of 31 through HashUtils.accumulate in the same field order that
        // equals uses. It ends with status, which adds 0 when null.
        int hash = this.product.hashCode() * 31;
        hash = HashUtils.accumulate(this.shardKey, hash, 31);
        hash = HashUtils.accumulate(this.rid, hash, 31);
        hash = HashUtils.accumulate(this.imageLink, hash, 31);
        hash = HashUtils.accumulate(this.price, hash, 31);
        hash = HashUtils.accumulate(this.size, hash, 31);
        hash = HashUtils.accumulate(this.name, hash, 31);
        String str = this.status;
        return hash + (str == null ? 0 : str.hashCode());
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("OrderProductModel(product=");
        builder.append(this.product);
        builder.append(", shardKey=");
        builder.append(this.shardKey);
        builder.append(", rid=");
        builder.append(this.rid);
        builder.append(", imageLink=");
        builder.append(this.imageLink);
        builder.append(", price=");
        builder.append(this.price);
        builder.append(", size=");
        builder.append(this.size);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", status=");
        return ToStringBuilders.appendAndBuild(builder, this.status, ')');
    }
}
