/*
 * Holds one page of similar products: the product rows, the current position and whether this is
 * the last page. Equality, hash and text are all built from these three fields.
 */
package app.product;

import app.util.ToStringBuilders;

import java.util.List;

import productlist.ListItem;
import kotlin.jvm.internal.Intrinsics;

public final class SimilarProductsModel {
    public final List<ListItem.ProductModel> items;
public final boolean isLastPage;
    public final int currentPosition;
    
    public SimilarProductsModel(List<ListItem.ProductModel> list, int currentPosition, boolean z) {
        this.items = list;
        this.currentPosition = currentPosition;
        this.isLastPage = z;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SimilarProductsModel(items=");
        sb.append(this.items);
        sb.append(", currentPosition=");
        sb.append(this.currentPosition);
        sb.append(", isLastPage=");
        return ToStringBuilders.appendAndBuild(sb, this.isLastPage, ')');
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SimilarProductsModel)) {
            return false;
        }
        SimilarProductsModel similarProductsModel = (SimilarProductsModel) other;
        // The item lists are compared with areEqual, so two null lists count as equal.
        if (!Intrinsics.areEqual(this.items, similarProductsModel.items)) {
            return false;
        }
        if (this.currentPosition != similarProductsModel.currentPosition) {
            return false;
        }
        return this.isLastPage == similarProductsModel.isLastPage;
    }

    @Override
    public final int hashCode() {
        // Combines the fields as (items hash × 31 + currentPosition) × 31, plus 1 when isLastPage
        // is set. The items list must be non-null here, since its hashCode is called directly,
        // although the constructor does not check it.
        int hashCode = this.items.hashCode();
        int i = this.currentPosition;
        boolean z = this.isLastPage;
        int i2 = i + hashCode * 31;
        return i2 * 31 + (z ? 1 : 0);
    }
}
