/*
 * Bundles eleven click actions behind one View.OnClickListener, with kind selecting the branch in
 * onClick; that branch casts first and second and forwards the click to an adapter listener, a
 * callback, a view model or a fragment. Kind 0 sends a suggested category to the search listener,
 * and SuggestAdapter builds it for category rows. The other kinds handle bank card deletion, a
 * banner, a filter price range, a shipment tracking link, a product status tracker, a size table,
 * a size row, a product list apply button and the profile orders entry. Every unmatched kind, such
 * as 10, submits the sign-in email. Most branches do nothing when their listener or callback is
 * null, and no state is kept between clicks.
 */
package app.search2;

import android.view.View;
import android.widget.TextView;

import app.bankcards.BankCardsAdapter;

import ui.binding.FragmentSignInBinding;

import categories.CategoriesAdapter;
import categories.CategoriesListItem;

import com.melrovio.il.screens.bankCards.BankCard;
import com.melrovio.il.screens.product.SizesTable;
import com.melrovio.il.screens.productlist.Size;

import app.livedata.SingleLiveEvent;

import filter.FilterAdapter;
import filter.FilterItem;
import filter.MultipleItemsViewHolder;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.order.items.OrderItemAdapter;
import app.order.items.OrderItemModel;
import app.order.items.ShipmentViewHolder;

import app.orders.adapter.ProductItem;
import app.orders.adapter.ProductItemAdapter;

import app.productdetail.CatalogViewModel;
import app.productdetail.ProductDetailFragment;

import productlist.ProductListClickListener;
import productlist.ProductListFragment;

import profile.ProfileAdapter;
import profile.ProfileItem;
import profile.ProfileItemType;

import app.signin.SignInFragment;


import app.util.CommonUtilsKt;

public final class ItemActionClickListener implements View.OnClickListener {
    // Selects which of the click actions below this listener performs.
    public final int kind;
    /**
     * Receiver or source of the action, typed by kind; a mismatch surfaces as a ClassCastException
     * on click rather than at construction.
     */
    public final Object first;
    /**
     * Payload for the action, cast according to kind in the same way.
     */
    public final Object second;

    @Override
    public final void onClick(View t) {
        // Declared ahead of the switch because only the size table branch assigns and uses it.
        Integer noId;
        switch (this.kind) {
            case 0:
                final SuggestAdapter suggestAdapter = (SuggestAdapter) this.first;
                final SuggestItem.CategoryItem categoryItem = (SuggestItem.CategoryItem) this.second;
                Intrinsics.checkNotNullParameter(suggestAdapter, "this$0");
                Intrinsics.checkNotNullParameter(categoryItem, "$model");
                SearchEventListener searchEventListener = suggestAdapter.listener;
                if (searchEventListener != null) {
                    searchEventListener.onSuggestionClick(categoryItem);
                    break;
                }
                break;
            case 1:
                final BankCardsAdapter.CardActionListener cardActionListener = (BankCardsAdapter.CardActionListener) this.first;
                final BankCard bankCard = (BankCard) this.second;
                Intrinsics.checkNotNullParameter(cardActionListener, "$listener");
                Intrinsics.checkNotNullParameter(bankCard, "$bankCard");
                // The card listener is only checked by the parameter check above and is then
                // called directly, so a listener is required for this kind.
                cardActionListener.onDeleteCardClick(bankCard);
                break;
            case 2:
                final CategoriesAdapter categoriesAdapter = (CategoriesAdapter) this.first;
                final CategoriesListItem.BannerModel bannerModel = (CategoriesListItem.BannerModel) this.second;
                int i2 = CategoriesAdapter.BannersViewHolder.bannersViewType;
                Intrinsics.checkNotNullParameter(categoriesAdapter, "this$0");
                Intrinsics.checkNotNullParameter(bannerModel, "$fourthBanner");
                CategoriesAdapter.CategoryClickListener categoryClickListener = categoriesAdapter.itemClickListener;
                if (categoryClickListener != null) {
                    categoryClickListener.onBannerClick(bannerModel);
                    break;
                }
                break;
            case 3:
                final FilterAdapter.FilterListener filterListener = (FilterAdapter.FilterListener) this.first;
                final FilterItem.MultipleItemsModel multipleItemsModel = (FilterItem.MultipleItemsModel) this.second;
                int i3 = MultipleItemsViewHolder.TYPE_MULTIPLE;
                Intrinsics.checkNotNullParameter(multipleItemsModel, "$model");
                // The filter listener may be null, in which case the click is dropped; the model
                // itself must not be null.
                if (filterListener != null) {
                    filterListener.onPriceRangeChanged(multipleItemsModel);
                    break;
                }
                break;
            case 4:
                final OrderItemAdapter.OrderItemListener orderItemListener = (OrderItemAdapter.OrderItemListener) this.first;
                final OrderItemModel.ShipmentModel shipmentModel = (OrderItemModel.ShipmentModel) this.second;
                int i4 = ShipmentViewHolder.ITEM_TYPE;
                Intrinsics.checkNotNullParameter(shipmentModel, "$shipment");
                if (orderItemListener != null) {
                    String str = shipmentModel.trackUrl;
                    // When a listener exists the tracking URL must be set, and a null URL throws
                    // here instead of reaching the listener; with no listener the URL is never
                    // read.
                    Intrinsics.checkNotNull(str);
                    orderItemListener.onTrackUrlClick(str);
                    break;
                }
                break;
            case 5:
                final ProductItemAdapter productItemAdapter = (ProductItemAdapter) this.first;
                final ProductItem productItem = (ProductItem) this.second;
                Intrinsics.checkNotNullParameter(productItemAdapter, "this$0");
                Intrinsics.checkNotNullParameter(productItem, "$item");
                // The status tracker callback receives the product's rid and name together and is
                // invoked without a null check on the field.
                productItemAdapter.onStatusTrackerClick.invoke(productItem.rid, productItem.name);
                break;
            case 6:
                final ProductDetailFragment productDetailFragment = (ProductDetailFragment) this.first;
                final SizesTable sizesTable = (SizesTable) this.second;
                ProductDetailFragment.Companion companion = ProductDetailFragment.companion;
                Intrinsics.checkNotNullParameter(productDetailFragment, "this$0");
                CatalogViewModel viewModel = productDetailFragment.getViewModel();
                // Without a size table, the click does nothing and no event is emitted.
                if (sizesTable != null) {
                    SingleLiveEvent singleLiveEvent = viewModel.sizeSelectedEvent;
                    Size size = viewModel.selectedSize;
                    if (size != null) {
                        // The currently selected size's option id travels with the table; with no
                        // size selected the pair carries null, giving (table, null).
                        noId = Integer.valueOf(size.optionId);
                    } else {
                        noId = null;
                    }
                    // Emits one event holding the table and the optional option id for whoever
                    // observes the view model.
                    singleLiveEvent.emit(new Pair<>(sizesTable, noId));
                    break;
                }
                break;
            case 7:
                final SizesTable.Row row = (SizesTable.Row) this.first;
                final Function1 function1 = (Function1) this.second;
                Intrinsics.checkNotNullParameter(row, "$row");
                Number number = row.id;
                // A row without an id, or a null callback, makes the click a no-op; otherwise the
                // Number id is narrowed with intValue() before being passed on.
                if (number != null) {
                    int iIntValue = number.intValue();
                    if (function1 != null) {
                        function1.invoke(iIntValue);
                        break;
                    }
                }
                break;
            case 8:
                final TextView textViewApply = (TextView) this.first;
                final ProductListFragment productListFragment = (ProductListFragment) this.second;
                ProductListFragment.Companion companion2 = ProductListFragment.Companion;
                Intrinsics.checkNotNullParameter(textViewApply, "$this_apply");
                Intrinsics.checkNotNullParameter(productListFragment, "this$0");
                // This click does not perform an apply itself; it installs
                // ProductListClickListener kind 1 on the same TextView, so later clicks go to that
                // listener instead of this one.
                textViewApply.setOnClickListener(new ProductListClickListener(productListFragment, 1));
                break;
            case 9:
                final ProfileAdapter profileAdapter = (ProfileAdapter) this.first;
                final ProfileItem.ProfileHeader profileHeader = (ProfileItem.ProfileHeader) this.second;
                Intrinsics.checkNotNullParameter(profileAdapter, "this$0");
                Intrinsics.checkNotNullParameter(profileHeader, "$data");
                Function1 function12 = profileAdapter.onItemClick;
                if (function12 != null) {
                    // Reports the tapped header as the orders entry, paired with the header's
                    // data.
                    function12.invoke(new Pair<>(ProfileItemType.ORDERS, profileHeader));
                    break;
                }
                break;
            // Any kind not listed above, including negative values, runs the sign-in submission.
            default:
                final SignInFragment signInFragment = (SignInFragment) this.first;
                final FragmentSignInBinding fragmentSignInBinding = (FragmentSignInBinding) this.second;
                SignInFragment.Companion companion3 = SignInFragment.Companion;
                Intrinsics.checkNotNullParameter(signInFragment, "this$0");
                Intrinsics.checkNotNullParameter(fragmentSignInBinding, "$this_with");
                CommonUtilsKt.hideKeyboardFromFragment(signInFragment);
                // The email field's text is copied with String.valueOf at click time, and this
                // path always passes null as the second submitEmail argument.
                signInFragment.getViewModel().submitEmail(String.valueOf(fragmentSignInBinding.emailInput.getText()), null);
                break;
        }
    }

    /**
     * Kind comes last; the pairing of first and second with kind is not checked here.
     */
    public ItemActionClickListener(Object t, Object t2, int i) {
        this.kind = i;
        this.first = t;
        this.second = t2;
    }
}
