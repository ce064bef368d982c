/*
 * Tells the order list's AsyncListDiffer how to match rows between two lists. Two rows are the
 * same item when their diff ids are equal, and they are unchanged when isSameAs holds, which
 * compares every field of the same subclass.
 */
package app.order.items;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class OrderItemDiffCallback extends DiffUtil.ItemCallback<OrderItemModel> {
    @Override
    public final boolean areItemsTheSame(OrderItemModel orderItemModel, OrderItemModel orderItemModel2) {
        OrderItemModel orderItemModel3 = orderItemModel;
        OrderItemModel orderItemModel4 = orderItemModel2;
        return Intrinsics.areEqual(orderItemModel3.getDiffId(), orderItemModel4.getDiffId());
    }

    @Override
    public final boolean areContentsTheSame(OrderItemModel orderItemModel, OrderItemModel orderItemModel2) {
        return orderItemModel.isSameAs(orderItemModel2);
    }
}
