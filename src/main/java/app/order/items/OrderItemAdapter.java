/*
 * Shows an order as a list of shipment rows and footer rows, where each shipment row holds its own
 * horizontal strip of products. Callers pass a list of OrderItemModel to submitList. The
 * AsyncListDiffer computes the changes and keeps the current list that the item count, view type
 * and binding all read. getItemViewType maps shipments to 0 and footers to 1, onCreateViewHolder
 * inflates and checks the matching layout, and onBindViewHolder fills it and wires taps to the
 * listener. Set the listener before rows bind, because each bind captures the value it finds at
 * that moment.
 */
package app.order.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.melrovio.il.R;
import com.melrovio.il.screens.productlist.Product;

import ui.binding.ItemOrderShipmentBinding;
import ui.binding.TableTextBinding;

import java.util.List;

import kotlin.text.StringsKt;


import kotlin.jvm.internal.Intrinsics;


import kotlin.NoWhenBranchMatchedException;

public final class OrderItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Diffs with OrderItemDiffCallback: rows match by diff id and rebind only when isSameAs
     * reports changed contents. The differ owns the current list, and the adapter keeps no copy of
     * its own.
     */
    public final AsyncListDiffer<OrderItemModel> differ = new AsyncListDiffer<>(this, new OrderItemDiffCallback());
    /**
     * Read each time a row binds and captured by that row's click handlers. While it is null,
     * every tap does nothing, and rows bound before it is set get it only when they rebind.
     */
    public OrderItemListener listener;

    /** Shows a new list; the differ works out the changes off the main thread. */
    public final void submitList(List<OrderItemModel> list) {
        // getCurrentList keeps returning the previous list until the diff finishes and the differ
        // dispatches the updates.
        differ.submitList(list);
    }

    public final List<OrderItemModel> getCurrentList() {
        // AsyncListDiffer gives an empty list before the first submit, so the adapter shows zero
        // rows until then.
        List<OrderItemModel> list = differ.getCurrentList();
        Intrinsics.checkNotNullExpressionValue(list, "asyncListDiffer.currentList");
        return list;
    }

    @Override
    public final int getItemCount() {
        return getCurrentList().size();
    }

    @Override
    public final int getItemViewType(int i) {
        // Example: a list of [shipment, shipment, footer] gives types 0, 0, 1. These numbers must
        // match the branches in onCreateViewHolder.
        OrderItemModel orderItemModel = getCurrentList().get(i);
        if (orderItemModel instanceof OrderItemModel.ShipmentModel) {
            return 0;
        }
        if (orderItemModel instanceof OrderItemModel.FooterModel) {
            return 1;
        }
        // Reached only for an OrderItemModel subclass other than the two handled here.
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Receives the taps from order rows and, through OrderProductAdapter, from product cells,
     * because each shipment bind hands this listener to its nested product adapter.
     */
    public interface OrderItemListener {
        /**
         * Called by OrderProductAdapter when a product's status button is tapped.
         */
        void onShipmentDetails(String title, String country, String trackingNumber);
        /**
         * Called by OrderProductAdapter when a whole product cell is tapped, with the model's
         * product as stored.
         */
        void onProductClick(Product product);
        void onTrackUrlClick(String trackUrl);
        /**
         * Receives the tapped button view along with the shipment's tracking number.
         */
        void onTrackNumberClick(android.view.View view, String trackingNumber);
        void onSupportClick();

        /** The footer's link: it asks for support. */
        default void onFooterClick() {
            onSupportClick();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Inflates with attachToRoot false, because RecyclerView attaches the row itself.
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // Type 0 skips to the shipment layout below, type 1 builds a footer, and any other type
        // throws.
        if (viewType != 0) {
            if (viewType != 1) {
                throw new IllegalStateException("viewType is not implemented");
            }
            View view = inflater.inflate(R.layout.item_cell_order_footer, viewGroup, false);
            // id of the view looked up last, reported if it is missing
            int missingId = R.id.btnSupport;
            TextView btnSupport = (TextView) ViewBindings.findChildViewById(view, R.id.btnSupport);
            if (btnSupport != null) {
                missingId = R.id.tvDelivery;
                TextView tvDelivery = (TextView) ViewBindings.findChildViewById(view, R.id.tvDelivery);
                if (tvDelivery != null) {
                    missingId = R.id.tvDeliveryCaption;
                    TextView tvDeliveryCaption = (TextView) ViewBindings.findChildViewById(view, R.id.tvDeliveryCaption);
                    if (tvDeliveryCaption != null) {
                        // The footer layout's root must be a ConstraintLayout, or this cast
                        // throws.
                        ConstraintLayout layout = (ConstraintLayout) view;
                        // The argument order decides which binding field holds each view, so the
                        // bind code below depends on it.
                        TableTextBinding footerBinding = new TableTextBinding(layout, btnSupport, tvDelivery, tvDeliveryCaption, 1);
                        return new FooterViewHolder(footerBinding);
                    }
                }
            }
            // Example: if btnSupport and tvDelivery are found but tvDeliveryCaption is not,
            // missingId still holds tvDeliveryCaption's id, and its full resource name goes into
            // the message.
            String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
            throw new NullPointerException(message);
        }
        // Only view type 0 reaches this point.
        View view = inflater.inflate(R.layout.item_cell_order_shipment, viewGroup, false);
        // id of the view looked up last, reported if it is missing
        int missingId = R.id.btnTrack;
        MaterialButton btnTrack = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btnTrack);
        if (btnTrack != null) {
            missingId = R.id.btnTrackNumber;
            MaterialButton btnTrackNumber = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btnTrackNumber);
            if (btnTrackNumber != null) {
                missingId = R.id.rvShipmentProducts;
                RecyclerView rvShipmentProducts = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvShipmentProducts);
                if (rvShipmentProducts != null) {
                    missingId = R.id.tvShipmentName;
                    TextView tvShipmentName = (TextView) ViewBindings.findChildViewById(view, R.id.tvShipmentName);
                    if (tvShipmentName != null) {
                        // The shipment layout's root must be a LinearLayout, or this cast throws.
                        LinearLayout layout = (LinearLayout) view;
                        ItemOrderShipmentBinding shipmentBinding = new ItemOrderShipmentBinding(layout, btnTrack, btnTrackNumber, rvShipmentProducts, tvShipmentName);
                        return new ShipmentViewHolder(shipmentBinding);
                    }
                }
            }
        }
        // Names the first of btnTrack, btnTrackNumber, rvShipmentProducts and tvShipmentName that
        // was missing, in that lookup order.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Chooses the branch from the model, not the holder. The holder casts hold because
        // getItemViewType ran the same instanceof tests for this position.
        OrderItemModel orderItemModel = getCurrentList().get(i);
        if (orderItemModel instanceof OrderItemModel.ShipmentModel) {
            ShipmentViewHolder shipmentViewHolder = (ShipmentViewHolder) viewHolder;
            OrderItemModel.ShipmentModel shipmentModel = (OrderItemModel.ShipmentModel) orderItemModel;
            // Copied into a local that the click lambdas capture, so a later change to the field
            // reaches this row only after it rebinds.
            OrderItemListener orderItemListener = this.listener;
            Intrinsics.checkNotNullParameter(shipmentModel, "shipment");
            ItemOrderShipmentBinding binding = shipmentViewHolder.binding;
            final Context context = shipmentViewHolder.itemView.getContext();
            binding.tvShipmentName.setText(shipmentModel.title);

            String str = shipmentModel.trackingNumber;
            // Blank means null, empty or only whitespace, so a tracking number of "  " hides the
            // button.
            final boolean z = str == null || StringsKt.isBlank(str);
            if (!z) {
                binding.btnTrackNumber.setText(shipmentModel.trackingNumber);
                View button2 = binding.btnTrackNumber;
                Intrinsics.checkNotNullExpressionValue(button2, "btnTrackNumber");
                button2.setVisibility(View.VISIBLE);
                // Copies the tracking number; without a listener the tap does nothing.
                binding.btnTrackNumber.setOnClickListener(view -> {
                    if (orderItemListener != null) orderItemListener.onTrackNumberClick(view, shipmentModel.trackingNumber);
                });
            } else {
                // Any click handler from an earlier bind stays on the button, but a GONE view
                // cannot be tapped.
                View button3 = binding.btnTrackNumber;
                Intrinsics.checkNotNullExpressionValue(button3, "btnTrackNumber");
                button3.setVisibility(View.GONE);
            }
            String str2 = shipmentModel.trackUrl;
            // Uses the same blank test as the tracking number; this button's text is never set
            // here, only its visibility.
            final boolean isEmpty = str2 == null || StringsKt.isBlank(str2);
            if (!isEmpty) {
                View button4 = binding.btnTrack;
                Intrinsics.checkNotNullExpressionValue(button4, "btnTrack");
                button4.setVisibility(View.VISIBLE);
                // Opens the carrier's tracking page.
                binding.btnTrack.setOnClickListener(view -> {
                    if (orderItemListener != null) orderItemListener.onTrackUrlClick(shipmentModel.trackUrl);
                });
            } else {
                View button5 = binding.btnTrack;
                Intrinsics.checkNotNullExpressionValue(button5, "btnTrack");
                button5.setVisibility(View.GONE);
            }
            Intrinsics.checkNotNullExpressionValue(context, "context");
            // A new product adapter and layout manager are made on every bind, so a recycled row
            // drops the products it showed before.
            OrderProductAdapter adapter = new OrderProductAdapter(context);
            RecyclerView recyclerView = binding.rvShipmentProducts;
            recyclerView.setAdapter(adapter);
            // Orientation 0 is horizontal, and false means the items are not laid out in reverse.
            recyclerView.setLayoutManager(new LinearLayoutManager(context, 0, false));
            // Product taps reach the same listener instance that this row captured.
            adapter.listener = orderItemListener;
            List<OrderProductModel> list = shipmentModel.products;
            // Throws if the shipment's products list is null. An empty list shows an empty strip.
            Intrinsics.checkNotNullParameter(list, "items");
            // Copies the shipment's products into the adapter's own list instead of sharing the
            // model's list.
            adapter.items.clear();
            adapter.items.addAll(list);
            // A full refresh is enough here, because the adapter was created on this same bind.
            adapter.notifyDataSetChanged();
            return;
        }
        if (orderItemModel instanceof OrderItemModel.FooterModel) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) viewHolder;
            OrderItemModel.FooterModel footerModel = (OrderItemModel.FooterModel) orderItemModel;
            OrderItemListener orderItemListener2 = this.listener;
            Intrinsics.checkNotNullParameter(footerModel, "footer");
            TableTextBinding binding2 = footerViewHolder.binding;
            // The caption is hidden when there is no delivery and shown otherwise.
            View captionView = binding2.secondText;
            Intrinsics.checkNotNullExpressionValue(captionView, "tvDeliveryCaption");
            captionView.setVisibility(footerModel.delivery == null ? View.GONE : View.VISIBLE);
            TextView textView3 = binding2.firstText;
            Intrinsics.checkNotNullExpressionValue(textView3, "tvDelivery");
            String str3 = footerModel.delivery;
            textView3.setText(str3);
            // Example: a delivery of "" leaves the caption shown but hides the delivery text, null
            // hides both, and "3 days" shows both.
            final boolean z2 = str3 == null || str3.length() == 0;
            textView3.setVisibility(z2 ? View.GONE : View.VISIBLE);
            // The footer's link asks for support.
            ((TextView) binding2.divider).setOnClickListener(view -> {
                if (orderItemListener2 != null) orderItemListener2.onSupportClick();
            });
        }
    }
}
