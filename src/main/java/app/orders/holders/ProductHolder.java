/*
 * Holds a product row binding for a RecyclerView together with a product-click callback taking an
 * Integer, a status-tracker callback taking two strings, and a view pool.
 */
package app.orders.holders;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ui.binding.ProductItemBinding;

public final class ProductHolder extends RecyclerView.ViewHolder {

    public final Function1<Integer, Unit> productClickListener;

    public final Function2<String, String, Unit> statusTrackerClickListener;

    public final RecyclerView.RecycledViewPool recycledViewPool;

    public final ProductItemBinding binding;

    public ProductHolder(
            Function1<? super Integer, Unit> onProductClick,
            Function2<? super String, ? super String, Unit> onStatusTrackerClick,
            RecyclerView.RecycledViewPool pool,
            ProductItemBinding binding
    ) {
        super(binding.rootView);
        // Narrowing the wildcard types is sound because each callback only consumes its arguments
        // and returns Unit.
        productClickListener = (Function1) onProductClick;
        statusTrackerClickListener = (Function2) onStatusTrackerClick;
        recycledViewPool = pool;
        this.binding = binding;
    }

}
