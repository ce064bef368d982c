/*
 * Binds ProductItem values onto order-product rows inflated by ProductItemBindingInflater and
 * forwards taps to two callbacks given at construction. bindItem loads the photo, shows or hides
 * the pay-state label, tints it or restores its original color, fills the size, status, name and
 * price texts, then re-attaches click listeners. Because rows are reused, each view's visibility
 * is set in both cases and the pay-state color is restored from a saved copy.
 */
package app.orders.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.decoration.BindingAdapter;
import app.util.AppUtilsKt;
import app.util2.DisplayMode;
import app.util2.ImageLoaderKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import ui.binding.ItemOrderProductBinding;

public final class ProductItemAdapter extends BindingAdapter {
    /**
     * Receives the productId of the tapped row.
     */
    public final Function1<Integer, Unit> onItemClick;
    public final Function2<String, String, Unit> onStatusTrackerClick;

    @Override
    public final void bindItem(BindingAdapter.BindingViewHolder viewHolder, Object item, List list) {
        ProductItem productItem = (ProductItem) item;
        Intrinsics.checkNotNullParameter(productItem, "item");
        Intrinsics.checkNotNullParameter(list, "payloads");
        ItemOrderProductBinding binding = (ItemOrderProductBinding) viewHolder.binding;
        ImageView ivPhoto = binding.ivPhoto;
        Intrinsics.checkNotNullExpressionValue(ivPhoto, "ivPhoto");
        // The photo loads from photo.src in list mode, with PhotoLoadRequest adding the
        // placeholder and the view-based size; photo must be non-null here.
        ImageLoaderKt.loadImageWithDefaults$default(
                ivPhoto,
                productItem.photo.src,
                DisplayMode.List,
                new PhotoLoadRequest(binding),
                2
        );
        Unit shown;
        Integer payStateString = productItem.payStateString;
        // With a string resource id the label shows that text and becomes visible; otherwise shown
        // stays null, which hides the label below.
        if (payStateString != null) {
            int intValue = payStateString.intValue();
            binding.tvPayState.setText(intValue);
            TextView tvPayState = binding.tvPayState;
            Intrinsics.checkNotNullExpressionValue(tvPayState, "tvPayState");
            tvPayState.setVisibility(View.VISIBLE);
            shown = Unit.INSTANCE;
        } else {
            shown = null;
        }
        if (shown == null) {
            TextView tvPayStateHidden = binding.tvPayState;
            Intrinsics.checkNotNullExpressionValue(tvPayStateHidden, "tvPayState");
            tvPayStateHidden.setVisibility(View.GONE);
        }
        Integer payStateColor = productItem.payStateColor;
        if (payStateColor != null) {
            int colorAttr = payStateColor.intValue();
            TextView tvPayStateColored = binding.tvPayState;
            // The tag holds the label's original ColorStateList and is saved only on the first
            // tint, so later tints never overwrite it.
            if (tvPayStateColored.getTag() == null) {
                tvPayStateColored.setTag(tvPayStateColored.getTextColors());
            }
            // The theme attribute is resolved against the item view's context, so the color
            // follows that context's theme.
            Context context = viewHolder.itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
            tvPayStateColored.setTextColor(AppUtilsKt.getThemeColor(context, colorAttr));
        } else if (binding.tvPayState.getTag() instanceof ColorStateList) {
            binding.tvPayState.setTextColor((ColorStateList) binding.tvPayState.getTag());
        }
        TextView tvProductSize = binding.tvProductSize;
        Intrinsics.checkNotNullExpressionValue(tvProductSize, "tvProductSize");
        String size = productItem.size;
        tvProductSize.setText(size);
        // A null or empty size removes the view from layout. The same rule applies to status, name and price below.
        tvProductSize.setVisibility(!(size == null || size.length() == 0) ? View.VISIBLE : View.GONE);
        TextView tvDeliveryStatus = binding.tvDeliveryStatus;
        Intrinsics.checkNotNullExpressionValue(tvDeliveryStatus, "tvDeliveryStatus");
        tvDeliveryStatus.setText(productItem.deliveryStatus);
        String deliveryStatus = productItem.deliveryStatus;
        tvDeliveryStatus.setVisibility(!(deliveryStatus == null || deliveryStatus.length() == 0) ? View.VISIBLE : View.GONE);
        TextView tvName = binding.tvName;
        Intrinsics.checkNotNullExpressionValue(tvName, "tvName");
        tvName.setText(productItem.name);
        String name = productItem.name;
        tvName.setVisibility(!(name == null || name.length() == 0) ? View.VISIBLE : View.GONE);
        TextView tvPrice = binding.tvPrice;
        Intrinsics.checkNotNullExpressionValue(tvPrice, "tvPrice");
        tvPrice.setText(productItem.price);
        String price = productItem.price;
        tvPrice.setVisibility((price == null || price.length() == 0) ? View.GONE : View.VISIBLE);
        // Both listeners are reassigned on every bind, so a reused view always reports the item it
        // currently shows.
        // A product tap passes its id; a status tap passes the rid and the name, in that order.
        viewHolder.itemView.setOnClickListener(view -> onItemClick.invoke(productItem.productId));
        binding.tvDeliveryStatus.setOnClickListener(view -> onStatusTrackerClick.invoke(productItem.rid, productItem.name));
    }

    /**
     * Passes the inflater singleton to BindingAdapter so rows are built from item_order_product;
     * both callbacks must be non-null.
     */
    public ProductItemAdapter(
            Function1<? super Integer, Unit> onItemClick,
            Function2<? super String, ? super String, Unit> onStatusTrackerClick
    ) {
        super(ProductItemBindingInflater.INSTANCE);
        Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
        Intrinsics.checkNotNullParameter(onStatusTrackerClick, "onStatusTrackerClick");
        this.onItemClick = (Function1<Integer, Unit>) onItemClick;
        this.onStatusTrackerClick = (Function2<String, String, Unit>) onStatusTrackerClick;
    }
}
