/*
 * Holds eight click actions in a third listener of the same shape, with kind selecting the branch
 * in onClick. Kind 0 forwards a suggested search text to the adapter's listener, and
 * SuggestAdapter builds it for text suggestion rows. The other kinds handle removing a saved card,
 * a banner, a filter item, linking a card from a form, a shipment tracking number and opening a
 * product. Kind 7 and any unmatched kind report the profile QR code entry. The card linking branch
 * reads three form fields and starts a coroutine in the view model's scope, so that work continues
 * after the click returns but is cancelled when the view model is cleared.
 */
package app.search2;

import android.view.View;

import kotlinx.coroutines.BuildersKt;

import com.melrovio.il.databinding.FragmentSeldeVoBinding;

import app.cart.CardItem;

import categories.CategoriesAdapter;
import categories.CategoriesListItem;

import com.google.android.material.textfield.TextInputEditText;
import com.melrovio.il.screens.cart.ui.CardSelectorView;

import filter.FilterAdapter;
import filter.FilterItem;
import filter.MultipleItemsViewHolder;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.seldevo.SeldeVoFragment;
import app.seldevo.SeldeVoViewModel;
import app.seldevo.ViewModelLinkCardContinuation;

import app.order.items.OrderItemAdapter;
import app.order.items.OrderItemModel;
import app.order.items.ShipmentViewHolder;

import app.orders.adapter.ProductItem;
import app.orders.adapter.ProductItemAdapter;

import profile.ProfileAdapter;
import profile.ProfileItem;
import profile.ProfileItemType;

import androidx.lifecycle.ViewModelKt;

public final class SuggestActionClickListener implements View.OnClickListener {
    // Selects which of the click actions below this listener performs.
    public final int kind;
    /**
     * Receiver of the action, typed by kind; for kind 1 it holds the card while second holds the
     * selector view, the reverse of the card selection action in ActionClickListener.
     */
    public final Object first;
    /**
     * Payload for the action, cast according to kind.
     */
    public final Object second;

    @Override
    public final void onClick(View view) {
        // Declared before the switch for use by the card linking branch only.
        final SeldeVoFragment fragment;
        final FragmentSeldeVoBinding signInFormBinding;
        switch (this.kind) {
            case 0:
                final SuggestAdapter suggestAdapter = (SuggestAdapter) this.first;
                final SuggestItem.SuggestTextItem suggestTextItem = (SuggestItem.SuggestTextItem) this.second;
                Intrinsics.checkNotNullParameter(suggestAdapter, "this$0");
                Intrinsics.checkNotNullParameter(suggestTextItem, "$model");
                SearchEventListener searchEventListener = suggestAdapter.listener;
                if (searchEventListener != null) {
                    searchEventListener.onSuggestionClick(suggestTextItem);
                    return;
                }
                return;
            case 1:
                final CardItem cardItem = (CardItem) this.first;
                final CardSelectorView cardSelectorView = (CardSelectorView) this.second;
                Intrinsics.checkNotNullParameter(cardSelectorView, "this$0");
                // A null card means there is nothing to remove, so the click is dropped.
                if (cardItem != null) {
                    cardSelectorView.removeCardListener.invoke(cardItem);
                    return;
                }
                return;
            case 2:
                final CategoriesAdapter categoriesAdapter = (CategoriesAdapter) this.first;
                final CategoriesListItem.BannerModel bannerModel = (CategoriesListItem.BannerModel) this.second;
                int i2 = CategoriesAdapter.BannersViewHolder.bannersViewType;
                Intrinsics.checkNotNullParameter(categoriesAdapter, "this$0");
                Intrinsics.checkNotNullParameter(bannerModel, "$thirdBanner");
                CategoriesAdapter.CategoryClickListener categoryClickListener = categoriesAdapter.itemClickListener;
                if (categoryClickListener != null) {
                    categoryClickListener.onBannerClick(bannerModel);
                    return;
                }
                return;
            case 3:
                final FilterAdapter.FilterListener filterListener = (FilterAdapter.FilterListener) this.first;
                final FilterItem.MultipleItemsModel multipleItemsModel = (FilterItem.MultipleItemsModel) this.second;
                int i3 = MultipleItemsViewHolder.TYPE_MULTIPLE;
                Intrinsics.checkNotNullParameter(multipleItemsModel, "$model");
                if (filterListener != null) {
                    // Here the multiple-items model goes to onItemClick, whereas
                    // ItemActionClickListener kind 3 sends the same model type to
                    // onPriceRangeChanged.
                    filterListener.onItemClick(multipleItemsModel);
                    return;
                }
                return;
            case 4:
                fragment = (SeldeVoFragment) this.first;
                signInFormBinding = (FragmentSeldeVoBinding) this.second;
                SeldeVoFragment.Companion companion = SeldeVoFragment.companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(signInFormBinding, "$this_with");
                SeldeVoViewModel viewModel = fragment.getViewModel();
                // Each field's editable text is copied to a String now, so edits made to the form
                // after the click do not change what the coroutine receives.
                String strValueOf = String.valueOf(((TextInputEditText) signInFormBinding.cardView.cardDateInput).getText());
                String strValueOf2 = String.valueOf(((TextInputEditText) signInFormBinding.cardView.cardNumberInput).getText());
                String strValueOf3 = String.valueOf(((TextInputEditText) signInFormBinding.cardView.cardCvcInput).getText());
                // The continuation takes card number, expiry and CVC in that order, which
                // differs from the order the fields are read.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ViewModelLinkCardContinuation(viewModel, strValueOf2, strValueOf, strValueOf3, null));
                break;
            case 5:
                final OrderItemAdapter.OrderItemListener orderItemListener = (OrderItemAdapter.OrderItemListener) this.first;
                final OrderItemModel.ShipmentModel shipmentModel = (OrderItemModel.ShipmentModel) this.second;
                int i4 = ShipmentViewHolder.ITEM_TYPE;
                Intrinsics.checkNotNullParameter(shipmentModel, "$shipment");
                if (orderItemListener != null) {
                    // The clicked view is passed on together with the tracking number, so it must
                    // be non-null here.
                    Intrinsics.checkNotNullExpressionValue(view, "it");
                    String str = shipmentModel.trackingNumber;
                    // With a listener present, a null tracking number throws here instead of
                    // reaching the listener.
                    Intrinsics.checkNotNull(str);
                    orderItemListener.onTrackNumberClick(view, str);
                    return;
                }
                return;
            case 6:
                final ProductItemAdapter productItemAdapter = (ProductItemAdapter) this.first;
                final ProductItem productItem = (ProductItem) this.second;
                Intrinsics.checkNotNullParameter(productItemAdapter, "this$0");
                Intrinsics.checkNotNullParameter(productItem, "$item");
                // Only the product id is passed, and the callback field is invoked without a null
                // check.
                productItemAdapter.onItemClick.invoke(productItem.productId);
                return;
            // Kind 7 and every kind not matched above end here.
            default:
                final ProfileAdapter profileAdapter = (ProfileAdapter) this.first;
                final ProfileItem.ProfileHeader profileHeader = (ProfileItem.ProfileHeader) this.second;
                Intrinsics.checkNotNullParameter(profileAdapter, "this$0");
                Intrinsics.checkNotNullParameter(profileHeader, "$data");
                Function1 function1 = profileAdapter.onItemClick;
                if (function1 != null) {
                    // Reports the tapped header as the QR code entry, paired with the header's
                    // data.
                    function1.invoke(new Pair<>(ProfileItemType.QR_CODE, profileHeader));
                    return;
                }
                return;
        }
    }

    /**
     * Kind comes last, and the pairing of first and second with kind is not checked here.
     */
    public SuggestActionClickListener(Object first, Object second, int i) {
        this.kind = i;
        this.first = first;
        this.second = second;
    }
}
