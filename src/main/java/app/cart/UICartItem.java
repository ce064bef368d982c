/*
 * Display model for one cart row: ids, image, title, optional colour, size, prices, counts and
 * favourite flag. Every field is final. equals and hashCode compare all thirteen fields, so any
 * change to a visible value makes two rows unequal.
 */
package app.cart;

import kotlin.jvm.internal.Intrinsics;

public final class UICartItem {
    /**
     * Product id. Together with sizeOptionId it starts the hash.
     */
    public final int id;
    /**
     * Size option id. A product with two size options gives two rows that differ here.
     */
    public final int sizeOptionId;
    public final String image;
    public final String title;
    /**
     * Colour is the only String not null-checked in the constructor, so it may be null.
     * Intrinsics.areEqual in equals handles null.
     */
    public final String color;
    public final boolean isColorVisible;
    public final String size;
    public final boolean isSizeVisible;
    public final String price;
    public final String oldPrice;
    /**
     * Current quantity. It is shown next to maxCount, the largest quantity the row reports.
     */
    public final int count;
    public final int maxCount;
    public final boolean isFavorite;

    public UICartItem(int id, int sizeOptionId, String image, String title, String color, boolean isColorVisible, String size,
            boolean isSizeVisible, String price, String oldPrice, int count, int maxCount, boolean isFavorite) {
        // Each non-null String is checked before assignment, so a null image, title, size, price
        // or oldPrice throws before the object exists.
        Intrinsics.checkNotNullParameter(image, "image");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(size, "size");
        Intrinsics.checkNotNullParameter(price, "price");
        Intrinsics.checkNotNullParameter(oldPrice, "oldPrice");
        this.id = id;
        this.sizeOptionId = sizeOptionId;
        this.image = image;
        this.title = title;
        this.color = color;
        this.isColorVisible = isColorVisible;
        this.size = size;
        this.isSizeVisible = isSizeVisible;
        this.price = price;
        this.oldPrice = oldPrice;
        this.count = count;
        this.maxCount = maxCount;
        this.isFavorite = isFavorite;
    }

    @Override
    public final int hashCode() {
        // Example: id 5 and sizeOptionId 2 give (5 * 31 + 2) * 31 = 4867 before the strings are
        // mixed in.
        int result = (this.id * 31 + this.sizeOptionId) * 31;
        result = app.util.HashUtils.accumulate(this.image, result, 31);
        result = app.util.HashUtils.accumulate(this.title, result, 31);
        result = app.util.HashUtils.accumulate(this.color, result, 31);
        // Booleans contribute 1 or 0, and the running value is then multiplied by 31 for the next
        // field.
        result = (result + (this.isColorVisible ? 1 : 0)) * 31;
        result = app.util.HashUtils.accumulate(this.size, result, 31);
        result = (result + (this.isSizeVisible ? 1 : 0)) * 31;
        result = app.util.HashUtils.accumulate(this.price, result, 31);
        // oldPrice is mixed in, then count and maxCount are each added and multiplied by 31, so
        // their positions in the hash stay distinct.
        result = ((app.util.HashUtils.accumulate(this.oldPrice, result, 31) + this.count) * 31 + this.maxCount) * 31;
        // isFavorite is added last without a further multiplication.
        return result + (this.isFavorite ? 1 : 0);
    }

    @Override
    public final String toString() {
        // Lists every field in declaration order, ending with isFavorite and a closing
        // parenthesis.
        return app.util.ToStringBuilders.appendAndBuild(new StringBuilder("UICartItem(id=").append(this.id)
                .append(", sizeOptionId=").append(this.sizeOptionId).append(", image=").append(this.image).append(", title=").append(this.title)
                .append(", color=").append(this.color).append(", isColorVisible=").append(this.isColorVisible).append(", size=").append(this.size)
                .append(", isSizeVisible=").append(this.isSizeVisible).append(", price=").append(this.price).append(", oldPrice=").append(this.oldPrice)
                .append(", count=").append(this.count).append(", maxCount=").append(this.maxCount).append(", isFavorite="), this.isFavorite, ')');
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UICartItem)) {
            return false;
        }
        UICartItem uICartItem = (UICartItem) obj;
        // The int fields are compared first, so rows with different ids or size options are
        // rejected without any String comparison.
        if (this.id != uICartItem.id) {
            return false;
        }
        if (this.sizeOptionId != uICartItem.sizeOptionId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.image, uICartItem.image)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, uICartItem.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.color, uICartItem.color)) {
            return false;
        }
        if (this.isColorVisible != uICartItem.isColorVisible) {
            return false;
        }
        if (!Intrinsics.areEqual(this.size, uICartItem.size)) {
            return false;
        }
        if (this.isSizeVisible != uICartItem.isSizeVisible) {
            return false;
        }
        if (!Intrinsics.areEqual(this.price, uICartItem.price)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.oldPrice, uICartItem.oldPrice)) {
            return false;
        }
        if (this.count != uICartItem.count) {
            return false;
        }
        if (this.maxCount != uICartItem.maxCount) {
            return false;
        }
        // The last comparison gives the result directly instead of another early return.
        return this.isFavorite == uICartItem.isFavorite;
    }
}
