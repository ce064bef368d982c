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

import n8.Unit;

import y8.Function1;

import z8.Intrinsics;

/**
 * One listener class serves several screens. kind picks the branch, and target and payload hold
 * that branch's captured objects. The cast types must match kind, or onClick throws
 * ClassCastException.
 */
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
                // The holder keeps the strong reference in clickListeners, so the weak one
                // resolves only until the holder is recycled. After that, or when holder.item is
                // null, the click does nothing.
                BindingAdapter.BindingViewHolder holder = (BindingAdapter.BindingViewHolder) target;
                Reference weakClick = (WeakReference) this.payload;
                Intrinsics.d(holder, "this$0");
                Intrinsics.d(weakClick, "$weakClick");
                Object item = holder.item;
                if (item != null && (listener = (Function1) weakClick.get()) != null) {
                    listener.invoke(item);
                    return;
                }
                return;
            case 1:
                SuggestAdapter suggestAdapter = (SuggestAdapter) target;
                SuggestItem.BrandItem payload = (SuggestItem.BrandItem) this.payload;
                int brandViewType = SuggestAdapter.BrandViewHolder.brandViewType;
                Intrinsics.d(suggestAdapter, "this$0");
                Intrinsics.d(payload, "$model");
                SearchEventListener searchEventListener = suggestAdapter.listener;
                if (searchEventListener != null) {
                    searchEventListener.onSuggestionClick(payload);
                    return;
                }
                return;
            case 2:
                CartProductItem cartItem = (CartProductItem) target;
                UICartItem product = (UICartItem) this.payload;
                int cartViewType = CartProductHolder.viewType;
                Intrinsics.d(cartItem, "$item");
                Intrinsics.d(product, "$product");
                // Passes the product's id and sizeOptionId to onFavorite, with no null check on
                // onFavorite.
                cartItem.onFavorite.G(product.id, product.sizeOptionId);
                return;
            case 3:
                DeliveryButtonItem deliveryButton = (DeliveryButtonItem) target;
                UiDeliveryAddress data = (UiDeliveryAddress) this.payload;
                int deliveryViewType = DeliveryViewHolderWithAdapter.DEFAULT_VIEW_TYPE;
                Intrinsics.d(deliveryButton, "$content");
                Intrinsics.d(data, "$data");
                deliveryButton.onDeliveryButtonClick.invoke(data.nearestDeliveryAt);
                return;
            case 4:
                CategoriesAdapter categoriesAdapter = (CategoriesAdapter) target;
                CategoriesListItem.BannerModel firstBanner = (CategoriesListItem.BannerModel) this.payload;
                int bannerViewType = CategoriesAdapter.BannerViewHolder.viewType;
                Intrinsics.d(categoriesAdapter, "this$0");
                Intrinsics.d(firstBanner, "$firstBanner");
                CategoriesAdapter.CategoryClickListener categoryClickListener = categoriesAdapter.itemClickListener;
                if (categoryClickListener != null) {
                    categoryClickListener.onBannerClick(firstBanner);
                    return;
                }
                return;
            case 5:
                OrderItemAdapter.OrderItemListener orderItemListener = (OrderItemAdapter.OrderItemListener) target;
                OrderProductModel orderProduct = (OrderProductModel) this.payload;
                int productItemType = ProductViewHolder.ITEM_TYPE;
                Intrinsics.d(orderProduct, "$orderProduct");
                // Here target is the listener itself and may be null, in which case the click is
                // ignored.
                if (orderItemListener != null) {
                    orderItemListener.onProductClick(orderProduct.product);
                    return;
                }
                return;
            case 6:
                ActionHolder actionHolder = (ActionHolder) target;
                DeliveryItem.ActionItem actionData = (DeliveryItem.ActionItem) this.payload;
                int actionViewType = ActionHolder.defaultType;
                Intrinsics.d(actionHolder, "this$0");
                Intrinsics.d(actionData, "$data");
                Function1<DeliveryItem.ActionItem, Unit> clickListener = actionHolder.clickListener;
                if (clickListener != null) {
                    clickListener.invoke(actionData);
                    return;
                }
                return;
            case 7:
                RalveFenAdapter pickUpAdapter = (RalveFenAdapter) target;
                RalveFenItem pickUpItem = (RalveFenItem) this.payload;
                Intrinsics.d(pickUpAdapter, "this$0");
                Intrinsics.d(pickUpItem, "$item");
                Function1 onItemClick = pickUpAdapter.onItemClick;
                if (onItemClick != null) {
                    onItemClick.invoke(pickUpItem);
                    return;
                }
                return;
            // Every kind above 7 lands here.
            default:
                PhotoCarouselAdapter photoAdapter = (PhotoCarouselAdapter) target;
                RecyclerView.ViewHolder viewHolder = (BaseItemAdapter.ItemViewHolder) this.payload;
                Intrinsics.d(photoAdapter, "this$0");
                Intrinsics.d(viewHolder, "$this_onBindItem");
                Function1 onPhotoClick = photoAdapter.onPhotoClick;
                if (onPhotoClick != null) {
                    // The row is looked up from the holder at click time rather than bind time, so
                    // it follows moves made after binding.
                    onPhotoClick.invoke(photoAdapter.getItem(viewHolder.e()));
                    return;
                }
                return;
        }
    }

    /**
     * The argument order is target, payload, kind, which differs from the field order.
     */
    public OnClickHandler(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }
}
