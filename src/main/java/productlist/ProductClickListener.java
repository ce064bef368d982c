/*
 * Handles a tap on a product card's favorite control: it plays the press animation and then
 * reports a favorite click to the listener.
 */
package productlist;

import android.view.View;

import com.melrovio.il.screens.productlist.Product;

import kotlin.jvm.internal.Intrinsics;

public final class ProductClickListener implements View.OnClickListener {
    public final ProductAdapter.ProductViewHolder viewHolder;
    public final ProductAdapter.ProductListener listener;
    public final Product product;

    public ProductClickListener(ProductAdapter.ProductViewHolder productViewHolder, ProductAdapter.ProductListener productListener, Product product) {
        this.viewHolder = productViewHolder;
        this.listener = productListener;
        this.product = product;
    }

    @Override
    public final void onClick(View view) {
        ProductAdapter.ProductViewHolder productViewHolder = this.viewHolder;
        ProductAdapter.ProductListener productListener = this.listener;
        Product product = this.product;
        Intrinsics.checkNotNullParameter(productViewHolder, "this$0");
        Intrinsics.checkNotNullParameter(product, "$product");
        Intrinsics.checkNotNullExpressionValue(view, "it");
        // The animation runs even when no listener is set.
        productViewHolder.animatePress(view);
        if (productListener != null) {
            // The position comes from getAdapterPosition at click time, so it reflects any inserts
            // or removals since the holder was bound.
            productListener.onFavoriteClick(product, productViewHolder.getAdapterPosition());
        }
    }
}
