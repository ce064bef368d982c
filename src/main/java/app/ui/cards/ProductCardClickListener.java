/*
 * Tap handler for one product card. It asks the adapter to select the captured product, then
 * passes the invoke argument to the adapter's onProductClick if one is set.
 */
package app.ui.cards;

import app.productdetail.ProductColor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ProductCardClickListener extends Lambda<Unit> implements Function1<ProductColor, Unit> {
    public final ProductCardAdapter adapter;
    public final ProductColor product;

    @Override
    public final Unit invoke(ProductColor it) {
        // Selection is requested before the callback runs, so the callback fires only after the
        // adapter has been told about the new choice.
        adapter.selectItem(product);
        Function1<ProductColor, Unit> onProductClick = adapter.onProductClick;
        if (onProductClick != null) {
            onProductClick.invoke(it);
        }
        return Unit.INSTANCE;
    }

    public ProductCardClickListener(ProductCardAdapter adapter, ProductColor product) {
        super(1);
        this.adapter = adapter;
        this.product = product;
    }
}
