/*
 * Holds one page snapshot of the product list: its items and whether it is the first or last page.
 * equals, hashCode and toString follow value semantics over all three fields.
 */
package productlist;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ProductListModel {
    public final List<ListItem> items;
    public final boolean isFirstPage;
    public final boolean isLastPage;

    /**
     * Stores the given list reference as-is under a cast, so later changes to that list are
     * visible through items.
     */
    public ProductListModel(List<? extends ListItem> list, boolean z, boolean z2) {
        this.items = (List<ListItem>) list;
        this.isFirstPage = z;
        this.isLastPage = z2;
    }

    /**
     * Equality compares items first, then both page flags; two models with the same items but a
     * different isLastPage are not equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProductListModel)) {
            return false;
        }
        ProductListModel productListModel = (ProductListModel) obj;
        if (!Intrinsics.areEqual(this.items, productListModel.items)) {
            return false;
        }
        if (this.isFirstPage != productListModel.isFirstPage) {
            return false;
        }
        return this.isLastPage == productListModel.isLastPage;
    }

    @Override
    public final int hashCode() {
        // For items hash h with both flags true, the result is (h*31 + 1)*31 + 1. A false flag
        // contributes 0 in its place.
        int hashCode = this.items.hashCode() * 31;
        int firstPage = this.isFirstPage ? 1 : 0;
        // The ternary yields 1 for any nonzero value and 0 otherwise, so it just adds the flag as
        // 0 or 1.
        int i = (hashCode + (firstPage != 0 ? 1 : firstPage)) * 31;
        int lastPage = this.isLastPage ? 1 : 0;
        return i + (lastPage == 0 ? lastPage : 1);
    }

    @Override
    public final String toString() {
        return new StringBuilder("ProductListModel(items=").append(this.items)
                .append(", isFirstPage=").append(this.isFirstPage).append(", isLastPage=").append(this.isLastPage).append(')').toString();
    }
}
