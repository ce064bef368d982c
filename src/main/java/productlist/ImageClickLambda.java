/*
 * Forwards a tap on a viewed photo to the adapter's listener as a product click, carrying the
 * product and position captured at construction.
 */
package productlist;

import android.view.View;

import com.melrovio.il.screens.productlist.Product;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ImageClickLambda extends Lambda implements Function1 {
    public final ProductAdapter adapter;
    public final Product product;
    public final int position;

    public ImageClickLambda(ProductAdapter productAdapter, Product product, int position) {
        super(1);
        this.adapter = productAdapter;
        this.product = product;
        this.position = position;
    }

    @Override
    public final Object invoke(Object obj) {
        // The view is only checked for null; it does not affect the product or position passed on.
        Intrinsics.checkNotNullParameter((View) obj, "it");
        // Reads the listener when the tap happens, not at construction, so a listener set or
        // cleared later is honoured; a null listener makes the tap do nothing.
        ProductAdapter.ProductListener productListener = this.adapter.listener;
        if (productListener != null) {
            productListener.onProductClick(this.product, this.position);
        }
        return Unit.INSTANCE;
    }
}
