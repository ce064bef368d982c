/*
 * Sets how many grid columns each adapter position takes, so product cards share a row while other
 * rows take the full width.
 */
package productlist;

import androidx.recyclerview.widget.GridLayoutManager;

import java.util.List;

public final class ProductSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final ProductListFragment fragment;
    public final GridLayoutManager layoutManager;

    public ProductSpanSizeLookup(ProductListFragment productListFragment, GridLayoutManager gridLayoutManager) {
        this.fragment = productListFragment;
        this.layoutManager = gridLayoutManager;
    }

    @Override
    public final int getSpanSize(int position) {
        ProductListFragment productListFragment = this.fragment;
        ProductListFragment.Companion companion = ProductListFragment.Companion;
        List<ListItem> items = productListFragment.getAdapter().getItems();
        // Everything except product cards spans the full row
        return position <= items.size() - 1 && !(items.get(position) instanceof ListItem.ProductModel) ? this.layoutManager.getSpanCount() : 1;
    }
}
