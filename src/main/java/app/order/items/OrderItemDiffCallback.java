package app.order.items;

import androidx.recyclerview.widget.n_2;

import z8.Intrinsics;

/**
 * Items match when their diff ids are equal. Contents match when isSameAs holds.
 */
public final class OrderItemDiffCallback extends n_2.d_2<OrderItemModel> {
    @Override
    public final boolean b(OrderItemModel orderItemModel, OrderItemModel orderItemModel2) {
        OrderItemModel orderItemModel3 = orderItemModel;
        OrderItemModel orderItemModel4 = orderItemModel2;
        return Intrinsics.a(orderItemModel3.getDiffId(), orderItemModel4.getDiffId());
    }

    @Override
    public final boolean a(OrderItemModel orderItemModel, OrderItemModel orderItemModel2) {
        // For both model types this is full equals(), so any field change rebinds the row.
        return orderItemModel.isSameAs(orderItemModel2);
    }
}
