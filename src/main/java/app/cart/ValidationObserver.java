/*
 * Applies results from the cart's LiveData streams, with kind choosing the behaviour: kind 0 takes
 * a list of validation failures, and any other value opens the RipFragment dialog. For failures it
 * replaces the receiver, address or card section held by the fragment's CheckoutController with a
 * copy carrying the new validation. It then rebuilds the list once and scrolls towards the section
 * named by the first failure. The copies keep the section's current field values and have their
 * first constructor argument set to true.
 */
package app.cart;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import app.checkout.Country;
import app.checkout2.AddressItem;
import app.checkout2.CardDataRecyclerItem;
import app.checkout2.CardPaymentItem;
import app.checkout2.CartLimitAndReceiverAdapter;
import app.checkout2.CheckoutController;
import app.checkout2.CheckoutItemAdapter;
import app.checkout2.ReceiverItem;
import app.decoration.DelegateItem;
import app.rip.RipFragment;
import app.util.ViewModelScopeKt;
import app.util2.ValidationResult;

import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import java.util.List;
import java.util.Objects;

public final class ValidationObserver implements Observer {
    /**
     * 0 selects the validation list, and anything else selects the RipFragment dialog.
     */
    public final int kind;
    public final CartFragment owner;

    public ValidationObserver(CartFragment cartFragment, int kind) {
        this.kind = kind;
        this.owner = cartFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                int position;
                CartFragment cartFragment = this.owner;
                List<Validation> list = (List) obj;
                KProperty<Object>[] delegatedProperties = CartFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(cartFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(list, "errorList");
                // Entries are applied in list order. If two share a type, the later one wins,
                // because each step reads the section as it was just rewritten.
                for (Validation validation : list) {
                    if (validation instanceof UiReceiverValidation) {
                        CheckoutController cartAdapter = cartFragment.getCartAdapter();
                        UiReceiverValidation uiReceiverValidation = (UiReceiverValidation) validation;
                        Objects.requireNonNull(cartAdapter);
                        Intrinsics.checkNotNullParameter(uiReceiverValidation, "validation");
                        // Assumes contactForm was already built by CheckoutStateObserver and holds
                        // a ReceiverItem; otherwise this line throws.
                        ReceiverItem receiverItem = (ReceiverItem) cartAdapter.contactForm.content;
                        UiReceiver receiver = receiverItem.receiver;
                        String firstName = receiver.firstName;
                        String lastName = receiver.lastName;
                        String phoneNumber = receiver.phoneNumber;
                        String email = receiver.email;
                        String itn = receiver.itn;
                        Intrinsics.checkNotNullParameter(firstName, "firstName");
                        Intrinsics.checkNotNullParameter(lastName, "lastName");
                        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
                        Intrinsics.checkNotNullParameter(email, "email");
                        Intrinsics.checkNotNullParameter(itn, "itn");
                        // A new receiver is copied field by field with true as its first argument,
                        // and the country and save callback are carried over from the existing
                        // item.
                        UiReceiver uiReceiver = new UiReceiver(true, firstName, lastName, phoneNumber, email, itn);
                        Country country = receiverItem.country;
                        Function0<Unit> onSaveDataCallback = receiverItem.onSaveDataCallback;
                        cartAdapter.contactForm = new CartLimitAndReceiverAdapter(new ReceiverItem(uiReceiver, uiReceiverValidation, country, onSaveDataCallback));
                    } else if (validation instanceof UIAddressValidation) {
                        CheckoutController cartAdapter = cartFragment.getCartAdapter();
                        UIAddressValidation uIAddressValidation = (UIAddressValidation) validation;
                        Objects.requireNonNull(cartAdapter);
                        Intrinsics.checkNotNullParameter(uIAddressValidation, "validation");
                        DelegateItem delegateItem = cartAdapter.deliveryOption;
                        // The address section is optional, so an address failure that arrives
                        // while it is absent is dropped without error.
                        if (delegateItem != null) {
                            // The cast assumes deliveryOption wraps an AddressItem, as
                            // CheckoutStateObserver builds it.
                            AddressItem content = (AddressItem) delegateItem.content;
                            UIAddress currentAddress = content.address;
                            String address = currentAddress.address;
                            String city = currentAddress.city;
                            String region = currentAddress.region;
                            String zip = currentAddress.zip;
                            Intrinsics.checkNotNullParameter(address, "address");
                            Intrinsics.checkNotNullParameter(city, "city");
                            Intrinsics.checkNotNullParameter(region, "region");
                            Intrinsics.checkNotNullParameter(zip, "zip");
                            UIAddress uIAddress = new UIAddress(true, address, city, region, zip);
                            // The country is read fresh from the controller rather than from the
                            // old item, so a country change since the last build is picked up.
                            Country selectedCountry = cartAdapter.countryInfo.get();
                            Function0<Unit> onSaveData = content.onSaveData;
                            cartAdapter.deliveryOption = new CheckoutItemAdapter(new AddressItem(uIAddress, uIAddressValidation, selectedCountry, onSaveData));
                        }
                    } else if (validation instanceof UICardValidation) {
                        CheckoutController cartAdapter = cartFragment.getCartAdapter();
                        UICardValidation uICardValidation = (UICardValidation) validation;
                        Objects.requireNonNull(cartAdapter);
                        Intrinsics.checkNotNullParameter(uICardValidation, "validation");
                        // Card failures rebuild the payment section from the current card details.
                        CardDataRecyclerItem cardData = cartAdapter.orderSummary.cardItem;
                        UICard card = cardData.card;
                        boolean isGooglePayEnabled = card.isGooglePayEnabled;
                        PaymentType paymentType = card.paymentType;
                        CardItem selectedCard = card.selectedCard;
                        List<CardItem> listOfCards = card.listOfCards;
                        String cardNumber = card.cardNumber;
                        String month = card.month;
                        String year = card.year;
                        String cvvCode = card.cvvCode;
                        Intrinsics.checkNotNullParameter(paymentType, "paymentType");
                        Intrinsics.checkNotNullParameter(listOfCards, "listOfCards");
                        Intrinsics.checkNotNullParameter(cardNumber, "cardNumber");
                        Intrinsics.checkNotNullParameter(month, "month");
                        Intrinsics.checkNotNullParameter(year, "year");
                        Intrinsics.checkNotNullParameter(cvvCode, "cvvCode");
                        // All nine card fields are copied unchanged except the first flag, so the
                        // typed card number, month, year and CVV stay in the form.
                        UICard uICard = new UICard(true, isGooglePayEnabled, paymentType, selectedCard, listOfCards, cardNumber, month, year, cvvCode);
                        String defaultCardNumber = cardData.defaultCardNumber;
                        Country country = cardData.country;
                        // Callbacks come from the controller's fields, not from the old item, so
                        // the rebuilt section uses whatever the controller holds now.
                        Function1 onStoreSelected = cartAdapter.onStoreSelected;
                        Function1 onPhoneNumberChanged = cartAdapter.onPhoneNumberChanged;
                        Function1 onPointChanged = cartAdapter.onPointChanged;
                        Function0<Unit> onRefresh = cartAdapter.onRefresh;
                        cartAdapter.orderSummary = new CardPaymentItem(new CardDataRecyclerItem(defaultCardNumber, country, uICard, uICardValidation, onStoreSelected, onPhoneNumberChanged, onPointChanged, onRefresh));
                    }
                }
                // Runs even for an empty list, which refreshes the list without scrolling.
                cartFragment.getCartAdapter().rebuildList();
                // Only the first failure decides the scroll target, measured from pickupCount.
                // With pickupCount 5, a receiver failure scrolls to 5, an address failure to 4
                // when deliveryDataValid is Invalid or to 6 otherwise, and a card failure to 7.
                Validation firstValidation = (Validation) CollectionsKt.firstOrNull(list);
                if (firstValidation != null) {
                    if (firstValidation instanceof UiReceiverValidation) {
                        position = cartFragment.getCartAdapter().pickupCount;
                    } else if (firstValidation instanceof UIAddressValidation) {
                        if (((UIAddressValidation) firstValidation).deliveryDataValid instanceof ValidationResult.Invalid) {
                            position = cartFragment.getCartAdapter().pickupCount - 1;
                        } else {
                            position = cartFragment.getCartAdapter().pickupCount + 1;
                        }
                    } else if (!(firstValidation instanceof UICardValidation)) {
                        // Any other Validation subtype returns here, leaving the list rebuilt but
                        // unscrolled.
                        return;
                    } else {
                        position = cartFragment.getCartAdapter().pickupCount + 2;
                    }
                    // Scrolling is delegated to the fragment, which receives only the computed
                    // adapter position.
                    cartFragment.scrollToPosition(position);
                }
                return;
            }
            default: {
                CartFragment fragment = this.owner;
                Boolean isForce = (Boolean) obj;
                KProperty<Object>[] properties = CartFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                RipFragment.Companion companion = RipFragment.Companion;
                Intrinsics.checkNotNullExpressionValue(isForce, "isForce");
                // Unboxing happens after the Intrinsics check, which throws if the emitted Boolean
                // is null.
                boolean forced = isForce;
                Objects.requireNonNull(companion);
                RipFragment ripFragment = new RipFragment();
                Bundle bundle = new Bundle();
                // The flag is passed through arguments rather than a constructor, so the value is
                // restored when the system recreates the fragment.
                bundle.putBoolean("is_forced", forced);
                ripFragment.setArguments(bundle);
                // Shown under the tag "RIPFragmentDialog"; each emission creates a fresh dialog
                // fragment.
                ViewModelScopeKt.showDialog(fragment, ripFragment, "RIPFragmentDialog");
                return;
            }
        }
    }
}
