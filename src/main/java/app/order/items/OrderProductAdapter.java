/*
 * Fills the horizontal strip of products inside one shipment row. OrderItemAdapter creates one of
 * these on each bind, sets its listener and replaces its items before notifying, so this adapter
 * only reads them. Each cell is sized to a share of the screen width and shows an image, name,
 * price, an optional size and an optional status, and it reports taps to the listener.
 */
package app.order.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.melrovio.il.R;
import com.melrovio.il.screens.order.RoundPhotoLayout;

import ui.binding.ItemOrderProductBinding2;

import java.util.ArrayList;


import app.util2.ImageLoaderKt;
import app.util2.DisplayMode;

import app.util.AppUtilsKt;

import kotlin.jvm.internal.Intrinsics;

public final class OrderProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The share of screen width each cell takes: 0.26 when R.bool.isTablet is true and 0.52
     * otherwise, so just under four cells fit across a tablet screen and just under two on a
     * phone.
     */
    public final double widthFraction;
    public OrderItemAdapter.OrderItemListener listener;
    /**
     * An untyped list, so every element must be an OrderProductModel, or binding fails with a
     * ClassCastException.
     */
    public ArrayList items;

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public OrderProductAdapter(Context context) {
        this.widthFraction = context.getResources().getBoolean(R.bool.isTablet) ? 0.26D : 0.52D;
        this.items = new ArrayList();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cell_order_product, parent, false);
        // id of the view looked up last, reported if it is missing
        int missingId = R.id.btnItemStatus;
        TextView btnItemStatus = (TextView) ViewBindings.findChildViewById(view, R.id.btnItemStatus);
        if (btnItemStatus != null) {
            missingId = R.id.ivContainer;
            // ivContainer is only checked to exist; it is not passed into the binding.
            if ((FrameLayout) ViewBindings.findChildViewById(view, R.id.ivContainer) != null) {
                missingId = R.id.ivProduct;
                ImageView ivProduct = (ImageView) ViewBindings.findChildViewById(view, R.id.ivProduct);
                if (ivProduct != null) {
                    missingId = R.id.tvName;
                    TextView tvName = (TextView) ViewBindings.findChildViewById(view, R.id.tvName);
                    if (tvName != null) {
                        missingId = R.id.tvPrice;
                        TextView tvPrice = (TextView) ViewBindings.findChildViewById(view, R.id.tvPrice);
                        if (tvPrice != null) {
                            missingId = R.id.tvSize;
                            TextView tvSize = (TextView) ViewBindings.findChildViewById(view, R.id.tvSize);
                            if (tvSize != null) {
                                // The product layout's root must be a RoundPhotoLayout, or this
                                // cast throws.
                                RoundPhotoLayout layout = (RoundPhotoLayout) view;
                                ProductViewHolder holder = new ProductViewHolder(new ItemOrderProductBinding2(layout, btnItemStatus, ivProduct, tvName, tvPrice, tvSize));
                                ViewGroup.LayoutParams layoutParams = holder.binding.rootLayout.getLayoutParams();
                                Context context = parent.getContext();
                                Intrinsics.checkNotNullExpressionValue(context, "parent.context");
                                // Example: a screen width of 1080 gives a cell width of 561 on a
                                // phone (561.6 truncated) and 280 on a tablet (280.8 truncated).
                                layoutParams.width = (int) (AppUtilsKt.getScreenWidth(context) * this.widthFraction);
                                return holder;
                            }
                        }
                    }
                }
            }
        }

        // Names the first view in the lookup chain that was missing. Example: tvPrice, if the
        // status button, container, image and name were all found.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final ProductViewHolder holder = (ProductViewHolder) viewHolder;
        final OrderProductModel orderProduct = (OrderProductModel) this.items.get(position);
        // Captured by the click lambdas below, so a listener set later takes effect only when the
        // cell rebinds.
        OrderItemAdapter.OrderItemListener itemListener = this.listener;
        Intrinsics.checkNotNullParameter(orderProduct, "orderProduct");
        ItemOrderProductBinding2 binding = holder.binding;
        ImageView ivProduct = binding.ivProduct;
        Intrinsics.checkNotNullExpressionValue(ivProduct, "ivProduct");
        ImageLoaderKt.loadImageWithDefaults(ivProduct, orderProduct.imageLink, DisplayMode.List, null, 10);
        binding.tvPrice.setText(orderProduct.price);
        binding.tvName.setText(orderProduct.name);
        TextView tvSize = binding.tvSize;
        Intrinsics.checkNotNullExpressionValue(tvSize, "tvSize");
        String size = orderProduct.size;
        // Starts as "size is null or empty", and the next line flips it. The size shows only when
        // non-empty.
        boolean hasSize = size == null || size.length() == 0;
        hasSize ^= true;
        tvSize.setText(size);
        tvSize.setVisibility(hasSize ? View.VISIBLE : View.GONE);
        final String status = orderProduct.status;
        // A null status hides the button, while any non-null status, even an empty one, shows it.
        if (status != null) {
            binding.btnItemStatus.setText(status);
            View statusButton = binding.btnItemStatus;
            Intrinsics.checkNotNullExpressionValue(statusButton, "btnItemStatus");
            statusButton.setVisibility(View.VISIBLE);
            // The status opens the product's shipment history (rid, shard key, name).
            binding.btnItemStatus.setOnClickListener(view -> {
                if (itemListener != null) itemListener.onShipmentDetails(orderProduct.rid, orderProduct.shardKey, orderProduct.name);
            });
        } else {
            // Any click handler from an earlier bind stays on the button, but a GONE view cannot
            // be tapped.
            View statusButton = binding.btnItemStatus;
            Intrinsics.checkNotNullExpressionValue(statusButton, "btnItemStatus");
            statusButton.setVisibility(View.GONE);
        }

        // Set on every bind, replacing the handler left from the cell's previous product.
        holder.itemView.setOnClickListener(view -> {
            if (itemListener != null) itemListener.onProductClick(orderProduct.product);
        });
    }
}
