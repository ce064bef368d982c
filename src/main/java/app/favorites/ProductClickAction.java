/*
 * Click function built for one product. When invoked with a non-null View, it asks the adapter's
 * current listener, read at call time, to open the captured product at the captured position; it
 * does nothing if no listener is set.
 */
package app.favorites;

import android.view.View;

import com.melrovio.il.screens.productlist.Product;

import kotlin.Unit;

import productlist.ProductAdapter;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProductClickAction extends Lambda implements Function1 {
    public final ProductAdapter adapter;
    public final Product product;
    public final int position;

    public ProductClickAction(ProductAdapter adapter, Product product, int position) {
        super(1);
        this.adapter = adapter;
        this.product = product;
        this.position = position;
    }

    @Override
    public final Object invoke(Object obj) {
        // The view is only checked for null and does not affect what is opened.
        Intrinsics.checkNotNullParameter((View) obj, "it");
        ProductAdapter.ProductListener productListener = this.adapter.listener;
        if (productListener != null) {
            productListener.onProductClick(this.product, this.position);
        }
        return Unit.INSTANCE;
    }
}
