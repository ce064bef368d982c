/*
 * One click listener class serves several screens, selected by kind. Each branch casts target and
 * payload to the types that kind expects and forwards the click to a callback reached through
 * them. Branches that read a nullable listener do nothing when it is absent. Target, payload and
 * kind must agree: a non-null mismatched pair fails with a ClassCastException on the first click.
 */
package app.decoration;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.cart.UICartItem;
import app.cart.UiDeliveryAddress;
import app.checkout2.CartProductHolder;
import app.checkout2.CartProductItem;
import app.checkout2.DeliveryButtonItem;
import app.checkout2.DeliveryViewHolderWithAdapter;
import app.order.items.OrderItemAdapter;
import app.order.items.OrderProductModel;
import app.order.items.ProductViewHolder;
import app.orders.adapter.DeliveryItem;
import app.orders.holders.ActionHolder;
import app.search2.SearchEventListener;
import app.search2.SuggestAdapter;
import app.search2.SuggestItem;
import app.ui.base.BaseItemAdapter;
import app.ui.cards.PhotoCarouselAdapter;
import categories.CategoriesAdapter;
import categories.CategoriesListItem;
import ralvefen.RalveFenAdapter;
import ralvefen.RalveFenItem;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class OnClickHandler implements View.OnClickListener {
    // selects which of the click handlers below runs
    public final int kind;
    public final Object target;
    public final Object payload;

    @Override
    public final void onClick(View view) {
        Function1 listener;
        switch (this.kind) {
            case 0:
                // Does nothing if the holder was recycled, which leaves item null, or if the
                // weakly held function has been collected.
                BindingAdapter.BindingViewHolder holder = (BindingAdapter.BindingViewHolder) target;
                Reference weakClick = (WeakReference) this.payload;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(weakClick, "$weakClick");
                Object item = holder.item;
                if (item != null && (listener = (Function1) weakClick.get()) != null) {
                    listener.invoke(item);
                    return;
                }
                return;
            case 1:
                SuggestAdapter suggestAdapter = (SuggestAdapter) target;
                // Forwards the brand suggestion to the adapter's search listener when one is set.
                SuggestItem.BrandItem payload = (SuggestItem.BrandItem) this.payload;
                int brandViewType = SuggestAdapter.BrandViewHolder.brandViewType;
                Intrinsics.checkNotNullParameter(suggestAdapter, "this$0");
                Intrinsics.checkNotNullParameter(payload, "$model");
                SearchEventListener searchEventListener = suggestAdapter.listener;
                if (searchEventListener != null) {
                    searchEventListener.onSuggestionClick(payload);
                    return;
                }
                return;
            case 2:
                CartProductItem cartItem = (CartProductItem) target;
                // Invoked without a null check: the cart row's onFavorite receives the product id
                // and its size option id.
                UICartItem product = (UICartItem) this.payload;
                int cartViewType = CartProductHolder.viewType;
                Intrinsics.checkNotNullParameter(cartItem, "$item");
                Intrinsics.checkNotNullParameter(product, "$product");
                cartItem.onFavorite.invoke(product.id, product.sizeOptionId);
                return;
            case 3:
                DeliveryButtonItem deliveryButton = (DeliveryButtonItem) target;
                // Hands the address's nearestDeliveryAt value to the button's click function, with
                // no null check on that function.
                UiDeliveryAddress data = (UiDeliveryAddress) this.payload;
                int deliveryViewType = DeliveryViewHolderWithAdapter.DEFAULT_VIEW_TYPE;
                Intrinsics.checkNotNullParameter(deliveryButton, "$content");
                Intrinsics.checkNotNullParameter(data, "$data");
                deliveryButton.onDeliveryButtonClick.invoke(data.nearestDeliveryAt);
                return;
            case 4:
                CategoriesAdapter categoriesAdapter = (CategoriesAdapter) target;
                // Forwards the banner to the adapter's click listener when one is set.
                CategoriesListItem.BannerModel firstBanner = (CategoriesListItem.BannerModel) this.payload;
                int bannerViewType = CategoriesAdapter.BannersViewHolder.viewType;
                Intrinsics.checkNotNullParameter(categoriesAdapter, "this$0");
                Intrinsics.checkNotNullParameter(firstBanner, "$firstBanner");
                CategoriesAdapter.CategoryClickListener categoryClickListener = categoriesAdapter.itemClickListener;
                if (categoryClickListener != null) {
                    categoryClickListener.onBannerClick(firstBanner);
                    return;
                }
                return;
            case 5:
                // Here the target is itself the listener and may be null; only the payload is
                // checked. The product inside the payload is what gets passed on.
                OrderItemAdapter.OrderItemListener orderItemListener = (OrderItemAdapter.OrderItemListener) target;
                OrderProductModel orderProduct = (OrderProductModel) this.payload;
                int productItemType = ProductViewHolder.ITEM_TYPE;
                Intrinsics.checkNotNullParameter(orderProduct, "$orderProduct");
                if (orderItemListener != null) {
                    orderItemListener.onProductClick(orderProduct.product);
                    return;
                }
                return;
            case 6:
                ActionHolder actionHolder = (ActionHolder) target;
                // Passes the action data to the holder's click function when one is set.
                DeliveryItem.Action actionData = (DeliveryItem.Action) this.payload;
                int actionViewType = ActionHolder.defaultType;
                Intrinsics.checkNotNullParameter(actionHolder, "this$0");
                Intrinsics.checkNotNullParameter(actionData, "$data");
                Function1<DeliveryItem.Action, Unit> clickListener = actionHolder.clickListener;
                if (clickListener != null) {
                    clickListener.invoke(actionData);
                    return;
                }
                return;
            case 7:
                RalveFenAdapter pickUpAdapter = (RalveFenAdapter) target;
                // Passes the item to the adapter's onItemClick function when one is set.
                RalveFenItem pickUpItem = (RalveFenItem) this.payload;
                Intrinsics.checkNotNullParameter(pickUpAdapter, "this$0");
                Intrinsics.checkNotNullParameter(pickUpItem, "$item");
                Function1 onItemClick = pickUpAdapter.onItemClick;
                if (onItemClick != null) {
                    onItemClick.invoke(pickUpItem);
                    return;
                }
                return;
            default:
                PhotoCarouselAdapter photoAdapter = (PhotoCarouselAdapter) target;
                // The item is looked up by the holder's binding adapter position at click time,
                // not at bind time, so it follows any moves since the row was bound.
                RecyclerView.ViewHolder viewHolder = (BaseItemAdapter.ItemViewHolder) this.payload;
                Intrinsics.checkNotNullParameter(photoAdapter, "this$0");
                Intrinsics.checkNotNullParameter(viewHolder, "$this_onBindItem");
                Function1 onPhotoClick = photoAdapter.onPhotoClick;
                if (onPhotoClick != null) {
                    onPhotoClick.invoke(photoAdapter.getItem(viewHolder.getBindingAdapterPosition()));
                    return;
                }
                return;
        }
    }

    /**
     * Argument order is target, payload, kind. The same target and payload are reused for every
     * click on the view.
     */
    public OnClickHandler(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }
}
