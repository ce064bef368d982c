/*
 * Reacts to LiveData emissions for the cart screen, with kind choosing the behaviour: kind 0
 * handles checkout loading states and any other value shows a sign-in prompt. For a loaded
 * DeliveryState it rebuilds the sections held by the fragment's CheckoutController, from the
 * product lists through delivery, address, receiver, payment and tariff, then asks the controller
 * to rebuild its list. Outcome and EmptyData states hide the progress bar and show a snackbar,
 * while a pending state only shows the progress bar. The observer keeps no state beyond the
 * fragment and the kind it was created with.
 */
package app.cart;

import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import app.checkout.DataState;
import app.checkout.Outcome;
import app.checkout.Sentinel;
import app.checkout2.AddressItem;
import app.checkout2.CardDataRecyclerItem;
import app.checkout2.CardPaymentItem;
import app.checkout2.CartLimitAndReceiverAdapter;
import app.checkout2.CartLimitationItem;
import app.checkout2.CheckoutAdapter;
import app.checkout2.CheckoutController;
import app.checkout2.CheckoutCallbacks;
import app.checkout2.CheckoutItemAdapter;
import app.checkout2.DeliveryAddressTextConsumer;
import app.checkout2.DeliveryButtonAdapter;
import app.checkout2.DeliveryButtonItem;
import app.checkout2.DeliveryItem;
import app.checkout2.DeliveryState;
import app.checkout2.OwnerRetryAction;
import app.checkout2.ReceiverItem;
import app.checkout2.ViewModelAddressAction;
import app.checkout2.ViewModelDeliveryAction;
import app.checkout2.ViewModelPostalReloadAction;
import app.checkout2.ViewModelRefreshAction;
import app.checkout2.ViewModelReloadAction;
import app.checkout2.ViewModelStringAction;
import app.checkout2.ViewModelWatchAction;
import app.checkout2.ViewModelWatchAction2;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.util2.UiHelpersKt;
import com.melrovio.il.R;

import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class CheckoutStateObserver implements Observer {
    /**
     * Selects the branch in onChanged: 0 for checkout state, anything else for the sign-in dialog.
     */
    public final int kind;
    public final CartFragment owner;

    public CheckoutStateObserver(CartFragment cartFragment, int kind) {
        this.kind = kind;
        this.owner = cartFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                CartFragment cartFragment = this.owner;
                Sentinel sentinel = (Sentinel) obj;
                KProperty<Object>[] delegatedProperties = CartFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(cartFragment, "this$0");
                // Outcome and EmptyData are both treated as failures: loading stops and a generic
                // error snackbar appears, and the cart content is left as it was.
                if (sentinel instanceof Outcome ? true : sentinel instanceof DataState.EmptyData) {
                    View progressBar = cartFragment.getBinding().progress;
                    Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progress");
                    progressBar.setVisibility(View.GONE);
                    UiHelpersKt.showSnackbar(cartFragment.getBinding().root, R.string.somethingWentWrong);
                    return;
                }
                if (!(sentinel instanceof DataState.Data)) {
                    // A SentinelImpl means loading is in progress; any other non-data state is
                    // ignored without touching the views.
                    if (sentinel instanceof Sentinel.SentinelImpl) {
                        View progressBar = cartFragment.getBinding().progress;
                        Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progress");
                        progressBar.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                }
                // The cast assumes every Data emission on this observer wraps a DeliveryState; any
                // other payload type would throw ClassCastException.
                DeliveryState deliveryState = (DeliveryState) ((DataState.Data) sentinel).value;
                // The empty-cart message is shown only when both the available and the unavailable
                // lists are empty; for example, 0 available plus 2 unavailable keeps it hidden.
                boolean isEmpty = deliveryState.cityInfo.products.size() + deliveryState.cityInfo.notAvailableProducts.size() == 0;
                LinearLayout errorContainer = (LinearLayout) cartFragment.getBinding().errorContainer.errorContainer;
                Intrinsics.checkNotNullExpressionValue(errorContainer, "binding.errorContainer.errorContainer");
                errorContainer.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
                View progressBar = cartFragment.getBinding().progress;
                Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progress");
                progressBar.setVisibility(View.GONE);
                // The controller's section fields are overwritten in place, and ValidationObserver
                // reads them back later when errors arrive.
                CheckoutController cartAdapter = cartFragment.getCartAdapter();
                UiCartLimit uiCartLimit = deliveryState.addressInfo;
                Objects.requireNonNull(cartAdapter);
                cartAdapter.giftOptions = new CartLimitAndReceiverAdapter(new CartLimitationItem(uiCartLimit));
                // Each available product becomes an item through createItem, which gets its
                // zero-based index and true as the last argument; unavailable products below get
                // false.
                Iterable<UICartItem> products = deliveryState.cityInfo.products;
                ArrayList productItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(products, 10));
                Iterator<UICartItem> it = products.iterator();
                int index = 0;
                CheckoutItemAdapter checkoutItemAdapter;
                while (true) {
                    // Because it is reset to null on each pass, the variable is still null after
                    // the loop and stays null unless postalInfo is present.
                    checkoutItemAdapter = null;
                    if (!it.hasNext()) {
                        break;
                    }
                    UICartItem next = it.next();
                    int nextIndex = index + 1;
                    // The index only goes negative after int overflow, which the Kotlin
                    // collections helper reports by throwing.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    productItems.add(CheckoutController.createItem(cartAdapter, next, index, true));
                    index = nextIndex;
                }
                cartAdapter.pointItems = productItems;
                Iterable<UICartItem> notAvailableProducts = deliveryState.cityInfo.notAvailableProducts;
                ArrayList notAvailableItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(notAvailableProducts, 10));
                int notAvailableIndex = 0;
                for (UICartItem uICartItem : notAvailableProducts) {
                    int nextNotAvailableIndex = notAvailableIndex + 1;
                    if (notAvailableIndex < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    notAvailableItems.add(CheckoutController.createItem(cartAdapter, uICartItem, notAvailableIndex, false));
                    notAvailableIndex = nextNotAvailableIndex;
                }
                cartAdapter.extraItems = notAvailableItems;
                UiDeliveryAddress uiDeliveryAddress = deliveryState.pickupInfo;
                // These are optional sections: when pickupInfo, dateInfo or postalInfo is null,
                // the matching controller field is set to null, which clears a section built by an
                // earlier emission.
                DeliveryButtonAdapter deliveryButtonAdapter = uiDeliveryAddress != null ? new DeliveryButtonAdapter(new DeliveryButtonItem(uiDeliveryAddress, cartAdapter.onCityChanged)) : null;
                cartAdapter.deliveryDetails = deliveryButtonAdapter;
                UiDeliveryInfo uiDeliveryInfo = deliveryState.dateInfo;
                CheckoutAdapter checkoutAdapter = uiDeliveryInfo != null ? new CheckoutAdapter(new DeliveryItem(uiDeliveryInfo, new DeliveryAddressTextConsumer(cartAdapter), new ViewModelPostalReloadAction(cartAdapter))) : null;
                cartAdapter.pickupPoint = checkoutAdapter;
                UIAddress uIAddress = deliveryState.postalInfo;
                if (uIAddress != null) {
                    // Sections receive new validation objects built with null field arguments, so
                    // validation results applied earlier by ValidationObserver are replaced rather
                    // than carried over.
                    checkoutItemAdapter = new CheckoutItemAdapter(new AddressItem(uIAddress, new UIAddressValidation(null, null, null, null, null, null, 63), cartAdapter.countryInfo.get(), new ViewModelWatchAction(cartAdapter)));
                }
                cartAdapter.deliveryOption = checkoutItemAdapter;
                // The receiver and payment sections are always rebuilt, and both share
                // trackingInfo. Their callbacks are wrappers that call back into the same
                // controller.
                cartAdapter.contactForm = new CartLimitAndReceiverAdapter(new ReceiverItem(deliveryState.countryInfo, new UiReceiverValidation(null, null, null, null, null, 31, null), deliveryState.trackingInfo, new ViewModelWatchAction2(cartAdapter)));
                cartAdapter.orderSummary = new CardPaymentItem(new CardDataRecyclerItem(deliveryState.comment, deliveryState.trackingInfo, deliveryState.streetInfo, new UICardValidation(null, null, null, 7, null), new ViewModelAddressAction(cartAdapter), new ViewModelStringAction(cartAdapter), new ViewModelDeliveryAction(cartAdapter), new OwnerRetryAction(cartAdapter)));
                cartAdapter.addressStep = new CheckoutAdapter(new CheckoutCallbacks(deliveryState.tariffInfo, new ViewModelRefreshAction(cartAdapter), new ViewModelReloadAction(cartAdapter)));
                // Called only after every section field is assigned, so the list is rebuilt once
                // from the complete new state.
                cartAdapter.rebuildList();
                return;
            default:
                CartFragment fragment = this.owner;
                // The Unit payload carries no data; each emission simply shows a new dialog.
                Unit unit = (Unit) obj;
                KProperty<Object>[] properties = CartFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(fragment.requireContext());
                dialogBuilder.setTitle(R.string.app_name);
                dialogBuilder.setMessage(fragment.getString(R.string.error_auth_required));
                // The sign-in button gets a ConfirmClickListener bound to the fragment, and the
                // cancel button gets a shared listener.
                dialogBuilder.setPositiveButton(R.string.signIn, new ConfirmClickListener(fragment, 0));
                dialogBuilder.setNegativeButton(R.string.cancel, NoOpClickListener.noOpB);
                dialogBuilder.show();
                return;
        }
    }
}
