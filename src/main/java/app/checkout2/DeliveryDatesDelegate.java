/*
 * Binds one delivery date row: a horizontal list of the row's order items plus its description
 * text. Rows are inflated by DeliveryDatesInflater.
 */
package app.checkout2;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.cart.UiDeliveryDescription;
import app.decoration.BindingAdapter;
import ui.binding.RecyclerLayoutBinding;
import kotlin.jvm.internal.Intrinsics;

public final class DeliveryDatesDelegate extends BindingAdapter<UiDeliveryDescription, RecyclerLayoutBinding> {

    public DeliveryDatesDelegate() {
        super(DeliveryDatesInflater.INSTANCE);
    }

    @Override // app.decoration.BindingAdapter
    public final void bindItem(BindingAdapter.BindingViewHolder<UiDeliveryDescription, RecyclerLayoutBinding> holder, UiDeliveryDescription item, List<? extends Object> payloads) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        RecyclerLayoutBinding binding = holder.binding;
        RecyclerView recyclerView = binding.recyclerView;
        holder.itemView.getContext();
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, so the items scroll sideways within the
        // row.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 0, false));
        recyclerView.setHasFixedSize(true);
        // A fresh OrderItemDelegate is created on every bind, so no item list is shared between
        // rows or carried over when a holder is reused.
        BindingAdapter orderItemDelegate = new OrderItemDelegate();
        orderItemDelegate.setItems(item.items);
        recyclerView.setAdapter(orderItemDelegate);
        binding.messageText.setText(item.description);
    }
}
