package app.favorites;

import android.view.View;

import com.melrovio.il.screens.productlist.Product;

import n8.Unit;

import productlist.ProductAdapter;

import y8.Function1;

import z8.Intrinsics;
import z8.Lambda;

/**
 * Click callback handed to PhotoViewer. It replays the original product click with the captured
 * product and position. The clicked View is checked but not used.
 */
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
        Intrinsics.d((View) obj, "it");
        ProductAdapter.ProductListener productListener = this.adapter.listener;
        // Nothing happens when the adapter has no listener at that moment.
        if (productListener != null) {
            productListener.onProductClick(this.product, this.position);
        }
        return Unit.a;
    }
}
