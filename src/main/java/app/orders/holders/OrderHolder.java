/*
 * Holds an order card for a RecyclerView together with three click callbacks and a view pool, all
 * supplied by whoever creates it; it builds no views itself.
 */
package app.orders.holders;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.melrovio.il.screens.order.OrderModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ui.binding.CartItemBinding;

public final class OrderHolder extends RecyclerView.ViewHolder {
    public static final int defaultIndex = 0;
    public final Function1<Integer, Unit> productClickListener;
    public final Function1<OrderModel, Unit> detailedOrderClickListener;
    /**
     * The only field that is not final, so the status-tracker callback, which takes two strings,
     * can be replaced after construction.
     */
    public Function2<? super String, ? super String, Unit> statusTrackerClickListener;
    /**
     * A RecycledViewPool lets several RecyclerViews share their recycled views.
     */
    public final RecyclerView.RecycledViewPool recycledViewPool;
    public final CartItemBinding binding;

    public OrderHolder(
            Function1<? super Integer, Unit> onProductClick,
            Function1<? super OrderModel, Unit> onDetailedOrderClick,
            Function2<? super String, ? super String, Unit> onStatusTrackerClick,
            RecyclerView.RecycledViewPool pool,
            CartItemBinding binding
    ) {
        // The binding's root view must be a MaterialCardView, or this cast fails.
        super((MaterialCardView) binding.rootView);
        productClickListener = (Function1) onProductClick;
        detailedOrderClickListener = (Function1) onDetailedOrderClick;
        statusTrackerClickListener = onStatusTrackerClick;
        recycledViewPool = pool;
        this.binding = binding;
    }
}
