/*
 * Turns a product and its position into a one-argument callback that reports a product click to
 * the adapter's listener.
 */
package app.recentlyviewed;

import android.view.View;

import com.melrovio.il.screens.productlist.Product;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import productlist.ProductAdapter;

public final class ProductClickLambda extends Lambda<Unit> implements Function1<View, Unit> {
    public final ProductAdapter adapter;
    public final Product product;
    public final int position;

    public ProductClickLambda(ProductAdapter adapter, Product product, int position) {
        super(1);
        this.adapter = adapter;
        this.product = product;
        this.position = position;
    }

    @Override
    public final Unit invoke(View it) {
        // The listener is read when the callback runs, not when it is built, so later changes are
        // honored; with no listener set, the click is dropped.
        ProductAdapter.ProductListener productListener = this.adapter.listener;
        if (productListener != null) {
            productListener.onProductClick(this.product, this.position);
        }
        return Unit.INSTANCE;
    }
}
