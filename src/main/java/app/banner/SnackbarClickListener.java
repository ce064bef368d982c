/*
 * Runs one of twelve click actions: cases 0 to 10 plus a default. The constructor fixes kind,
 * target and data together. Each branch casts target and data to the types it expects, so a kind
 * that does not match its objects fails with ClassCastException on click. Most branches first
 * assert their objects through Intrinsics, which throws NullPointerException on null. They then
 * hand data to a callback reached through target, or drive a view model or dialog.
 */
package app.banner;

import android.view.View;

import app.bankcards.BankCardsAdapter;
import ui.binding.ErrorBinding;
import app.cart.UICartItem;
import categories.CategoriesAdapter;
import categories.CategoriesListItem;
import app.checkout2.CartProductItem;
import com.melrovio.il.screens.bankCards.BankCard;
import com.melrovio.il.screens.productlist.Product;
import com.melrovio.il.screens.productlist.Size;
import app.orders.adapter.DeliveryItem;
import android.app.Dialog;
import app.favorites.FavoriteRequest;
import app.favorites.FavoriteSource;
import android.content.Intent;
import app.order.items.OrderItemAdapter;
import app.order.items.OrderProductModel;
import app.orders.holders.OrderHolder;
import app.pickup.PickUpPointsFragment;
import app.pickup.PickUpViewModel;
import app.product.ProductViewData;
import app.product.SourceLink;
import app.productdetail.CatalogViewModel;
import app.productdetail.ProductDetailFragment;
import profile.ProfileAdapter;
import profile.ProfileItem;
import profile.ProfileItemClickListener;
import app.search2.SuggestAdapter;
import app.search2.SuggestItem;
import app.search2.SearchEventListener;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// One listener class for several screens; kind selects which click action runs on target and data.
public final class SnackbarClickListener implements View.OnClickListener {
   /**
    * Set once at construction, so an instance always performs the same action.
    */
   public final int kind;
   /**
    * The callback, adapter, holder or fragment that the chosen branch acts on; its required type
    * depends on kind.
    */
   public final Object target;
   /**
    * The value handed to that branch's callback; for kind 0 it is instead the banner to hide.
    */
   public final Object data;

   public SnackbarClickListener(Object target, Object data, int kind) {
      this.kind = kind;
      this.target = target;
      this.data = data;
   }

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
         case 0: {
            Function0 onClick = (Function0)this.target;
            BannerView bannerView = (BannerView)this.data;
            Intrinsics.checkNotNullParameter(bannerView, "this$0");
            // The callback runs before the banner starts its hideAnimation, so if the callback
            // throws, the banner is not hidden.
            onClick.invoke();
            bannerView.startAnimation(bannerView.hideAnimation);
            return;
         }
         case 1: {
            ErrorBinding itemBinding = (ErrorBinding)this.target;
            SourceLink item = (SourceLink)this.data;
            Intrinsics.checkNotNullParameter(itemBinding, "$this_with");
            Intrinsics.checkNotNullParameter(item, "$item");
            // If no activity can handle the parsed URI, startActivity throws
            // ActivityNotFoundException.
            itemBinding.getRoot().getContext().startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(item.src)));
            return;
         }
         case 2: {
            ProfileAdapter adapter = (ProfileAdapter)this.target;
            ProfileItem model = (ProfileItem)this.data;
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(model, "$model");
            // The adapter's listener may be unset, and then the click does nothing; kinds 5 and 10
            // follow the same rule.
            ProfileItemClickListener listener = adapter.listener;
            if (listener != null) {
               listener.onItemClick(model);
            }
            return;
         }
         case 3: {
            BankCardsAdapter.BankCardClickListener listener = (BankCardsAdapter.BankCardClickListener)this.target;
            BankCard bankCard = (BankCard)this.data;
            Intrinsics.checkNotNullParameter(listener, "$listener");
            Intrinsics.checkNotNullParameter(bankCard, "$bankCard");
            // Target is the listener itself, so the card goes straight to it without an adapter
            // lookup.
            listener.onBankCardClick(bankCard);
            return;
         }
         case 4: {
            CartProductItem item = (CartProductItem)this.target;
            UICartItem cartProduct = (UICartItem)this.data;
            Intrinsics.checkNotNullParameter(item, "$item");
            Intrinsics.checkNotNullParameter(cartProduct, "$product");
            // Only the cart product's id reaches the item's onQuantityChanged callback.
            item.onQuantityChanged.invoke(cartProduct.id);
            return;
         }
         case 5: {
            CategoriesAdapter adapter = (CategoriesAdapter)this.target;
            CategoriesListItem.CategoryModel item = (CategoriesListItem.CategoryModel)this.data;
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(item, "$item");
            CategoriesAdapter.CategoryClickListener listener = adapter.itemClickListener;
            if (listener != null) {
               listener.onCategoryClick(item);
            }
            return;
         }
         case 6: {
            OrderItemAdapter.OrderItemListener listener = (OrderItemAdapter.OrderItemListener)this.target;
            OrderProductModel orderProduct = (OrderProductModel)this.data;
            Intrinsics.checkNotNullParameter(orderProduct, "$orderProduct");
            // Here the listener is the target itself and is null-checked rather than asserted, so
            // a null target makes kind 6 a no-op.
            if (listener != null) {
               listener.onProductClick(orderProduct.product);
            }
            return;
         }
         case 7: {
            OrderHolder holder = (OrderHolder)this.target;
            DeliveryItem.PlainOrderModel delivery = (DeliveryItem.PlainOrderModel)this.data;
            Intrinsics.checkNotNullParameter(holder, "this$0");
            Intrinsics.checkNotNullParameter(delivery, "$data");
            // Passes the whole order from the delivery model to the holder's
            // detailedOrderClickListener.
            holder.detailedOrderClickListener.invoke(delivery.getOrder());
            return;
         }
         case 8: {
            PickUpPointsFragment fragment = (PickUpPointsFragment)this.target;
            PickUpViewModel.ScreenState.PickUpState contentState = (PickUpViewModel.ScreenState.PickUpState)this.data;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            Intrinsics.checkNotNullParameter(contentState, "$contentState");
            // contentState must be PickUpSelected; any other state fails this cast.
            fragment.getPickUpViewModel().onPointSelected(((PickUpViewModel.ScreenState.PickUpState.PickUpSelected)contentState).getPoint());
            return;
         }
         case 9: {
            ProductDetailFragment fragment = (ProductDetailFragment)this.target;
            ProductViewData viewData = (ProductViewData)this.data;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            Intrinsics.checkNotNullParameter(viewData, "$data");
            CatalogViewModel viewModel = fragment.getCatalogViewModel();
            // A size already chosen on the view model takes precedence over the product's size
            // list.
            Size size = viewModel.selectedSize;
            // Copies the view model's favoriteRequest and replaces only the source. Kotlin
            // copy$default mask 13 (bits 1, 4 and 8) keeps the first, third and fourth fields. Bit
            // 2 is clear, so FavoriteSource.PRODUCT_CARD is used for the second field.
            FavoriteRequest request = FavoriteRequest.copy$default(viewModel.favoriteRequest, null, FavoriteSource.PRODUCT_CARD, null, 0, 13);
            List<Size> sizes = viewData.sizes;
            Product viewProduct = viewData.product;
            // Without a chosen size, a single size is taken as is; otherwise the user has to pick one.
            if (size == null) {
               if (sizes.size() != 1) {
                  // Emits the product and request on selectSizeEvent, and addProduct is not called
                  // on this click. For example, three sizes with none selected land here, and so
                  // does an empty size list.
                  viewModel.selectSizeEvent.setValue(new Pair<>(viewData, request));
                  return;
               }
               size = sizes.get(0);
            }
            // Reached with either the preselected size or the single list entry.
            viewModel.addProduct(viewProduct, size, request);
            return;
         }
         case 10: {
            SuggestAdapter adapter = (SuggestAdapter)this.target;
            SuggestItem.SuggestTextItem item = (SuggestItem.SuggestTextItem)this.data;
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(item, "$data");
            SearchEventListener onItemClick = adapter.listener;
            if (onItemClick != null) {
               onItemClick.onSuggestionClick(item);
            }
            return;
         }
         // Every kind outside 0 to 10 lands here. The refresh callback runs before the dialog is
         // dismissed, so if the callback throws, the dialog stays open.
         default: {
            Function0 onRefresh = (Function0)this.target;
            Dialog dialog = (Dialog)this.data;
            Intrinsics.checkNotNullParameter(onRefresh, "$onRefresh");
            Intrinsics.checkNotNullParameter(dialog, "$dialog");
            onRefresh.invoke();
            dialog.dismiss();
            return;
         }
      }
   }
}
