/*
 * Presents one DeliveryButtonItem as a cell in a delegate-based list. createViewHolder inflates
 * the delivery button layout, checks that each required child view is present and builds a
 * CardFormBinding from them. It wraps that binding in a holder that owns a nested date adapter and
 * a view pool. bind fills the texts from the item's delivery address, shows the nested date list
 * only when the inner deliveryData is non-null, and wires the change button to an OnClickHandler.
 * getViewType returns the layout id, so cells of this kind share holders.
 */
package app.checkout2;

import androidx.viewbinding.ViewBindings;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.cart.UiDeliveryAddress;
import app.cart.UiDeliveryDescription;
import app.decoration.BindingAdapter;
import app.decoration.DelegateItem;
import app.decoration.OnClickHandler;
import com.melrovio.il.R;
import com.melrovio.il.screens.pickupPoints.DeliveryData;
import ui.binding.CardFormBinding;
import ui.binding.RecyclerLayoutBinding;
import kotlin.jvm.internal.Intrinsics;

public final class DeliveryButtonAdapter extends DelegateItem<DeliveryButtonItem> {

    public DeliveryButtonAdapter(DeliveryButtonItem deliveryButtonItem) {
        super(deliveryButtonItem);
    }

    @Override // app.decoration.DelegateItem
    public final void bind(RecyclerView.ViewHolder viewHolder) {
        // Holders of any other type are left untouched, so a mismatched view type binds nothing
        // instead of throwing.
        if (viewHolder instanceof DeliveryViewHolderWithAdapter) {
            DeliveryViewHolderWithAdapter deliveryViewHolderWithAdapter = (DeliveryViewHolderWithAdapter) viewHolder;
            DeliveryButtonItem content = this.content;
            Intrinsics.checkNotNullParameter(content, "content");
            deliveryViewHolderWithAdapter.itemView.getContext();
            UiDeliveryAddress deliveryData = content.deliveryData;
            DeliveryData deliveryData2 = deliveryData.deliveryData;
            LinearLayout linearLayout = deliveryViewHolderWithAdapter.binding.deliveryDataContainer;
            Intrinsics.checkNotNullExpressionValue(linearLayout, "deliveryDataContainer");
            // The container and the nested list follow one rule: both are VISIBLE when the inner
            // delivery data is non-null and GONE otherwise. GONE also removes their space from the
            // layout.
            linearLayout.setVisibility(deliveryData2 != null ? View.VISIBLE : View.GONE);
            RecyclerView recyclerView = deliveryViewHolderWithAdapter.binding.recyclerView;
            Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
            recyclerView.setVisibility(deliveryData2 != null ? View.VISIBLE : View.GONE);
            deliveryViewHolderWithAdapter.binding.titleContainer.setText(deliveryData.price);
            deliveryViewHolderWithAdapter.binding.title.setText(deliveryData.deliveryTypeLabel);
            deliveryViewHolderWithAdapter.binding.address.setText(deliveryData.address);
            deliveryViewHolderWithAdapter.binding.changeLabel.setText(deliveryData.changeButtonText);
            RecyclerView recyclerView2 = deliveryViewHolderWithAdapter.binding.recyclerView;
            // Orientation 1 is LinearLayoutManager.VERTICAL, so the dates stack top to bottom. A
            // new manager is set on every bind, replacing the one from the previous item.
            recyclerView2.setLayoutManager(new LinearLayoutManager(recyclerView2.getContext(), 1, false));
            // Fixed size lets the nested list skip re-measuring itself when its adapter contents
            // change.
            recyclerView2.setHasFixedSize(true);
            // The pool belongs to this holder, so rows recycled by this nested list are reused
            // across rebinds of the same cell.
            recyclerView2.setRecycledViewPool(deliveryViewHolderWithAdapter.viewPool);
            BindingAdapter<UiDeliveryDescription, RecyclerLayoutBinding> dateAdapter = deliveryViewHolderWithAdapter.dateAdapter;
            // The holder's single date adapter is given this item's deliveries before it is
            // attached to the nested list.
            dateAdapter.setItems(deliveryData.deliveries);
            recyclerView2.setAdapter(dateAdapter);
            // The click handler captures both the item and its delivery address.
            deliveryViewHolderWithAdapter.binding.changeLinearLayout.setOnClickListener(new OnClickHandler(content, deliveryData, 3));
        }
    }

    @Override // app.decoration.DelegateItem
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The view is inflated without attaching it to the parent, because RecyclerView attaches
        // the holder's view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_cell_delivery_button, viewGroup, false);
        // missingId is updated before each lookup, so when a lookup returns null the exception
        // below names exactly that view. For example, if deliveryTypeLabel is absent, missingId
        // already holds R.id.deliveryTypeLabel and the message ends with its resource name.
        int missingId = R.id.addressLabel;
        TextView addressLabel = (TextView) ViewBindings.findChildViewById(view, R.id.addressLabel);
        if (addressLabel != null) {
            missingId = R.id.btnChange;
            LinearLayout btnChange = (LinearLayout) ViewBindings.findChildViewById(view, R.id.btnChange);
            if (btnChange != null) {
                missingId = R.id.btnCollapse;
                // btnCollapse is only checked for presence; it is not passed into the binding.
                if ((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.btnCollapse) != null) {
                    missingId = R.id.deliveryDataContainer;
                    LinearLayout deliveryDataContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.deliveryDataContainer);
                    if (deliveryDataContainer != null) {
                        missingId = R.id.deliveryTypeLabel;
                        TextView deliveryTypeLabel = (TextView) ViewBindings.findChildViewById(view, R.id.deliveryTypeLabel);
                        if (deliveryTypeLabel != null) {
                            missingId = R.id.header;
                            LinearLayout header = (LinearLayout) ViewBindings.findChildViewById(view, R.id.header);
                            if (header != null) {
                                missingId = R.id.imgIcon;
                                // imgIcon, like btnCollapse, must exist but is not kept.
                                if ((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.imgIcon) != null) {
                                    missingId = R.id.recyclerView;
                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
                                    if (recyclerView != null) {
                                        missingId = R.id.titleContainer;
                                        LinearLayout titleContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.titleContainer);
                                        if (titleContainer != null) {
                                            missingId = R.id.tvChange;
                                            TextView tvChange = (TextView) ViewBindings.findChildViewById(view, R.id.tvChange);
                                            if (tvChange != null) {
                                                missingId = R.id.tvSubTitle;
                                                AppCompatTextView tvSubTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvSubTitle);
                                                if (tvSubTitle != null) {
                                                    missingId = R.id.tvTitle;
                                                    AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvTitle);
                                                    if (tvTitle != null) {
                                                        // The root view is cast to LinearLayout, so the
                                                        // layout's root must be one. The arguments follow
                                                        // the binding constructor's order.
                                                        CardFormBinding cardFormBinding = new CardFormBinding((LinearLayout) view, addressLabel, btnChange, deliveryDataContainer, deliveryTypeLabel, header, recyclerView, titleContainer, tvChange, tvSubTitle, tvTitle);
                                                        return new DeliveryViewHolderWithAdapter(cardFormBinding);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup failed; a NullPointerException is thrown instead of
        // returning a holder with missing views.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override // app.decoration.DelegateItem
    public final int getViewType() {
        // The layout resource id doubles as the view type, which keeps it distinct from other
        // layout-based types.
        return R.layout.item_cell_delivery_button;
    }
}
