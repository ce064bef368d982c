package app.checkout2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import app.cart.CardItem;
import app.cart.CartPriceInfo;
import app.cart.CheckoutAddressData;
import app.cart.CheckoutCardData;
import app.cart.CheckoutReceiverData;
import app.cart.PaymentType;
import app.cart.UIAddress;
import app.cart.UICard;
import app.cart.UICartItem;
import app.cart.UICheckout;
import app.cart.UiCartLimit;
import app.cart.UiCheckoutData;
import app.cart.UiDeliveryCompany;
import app.cart.UiReceiver;
import app.checkout.Country;
import app.chooseCountry.CountryRepository;
import app.decoration.CompositeAdapter;
import app.decoration.DelegateItem;
import app.decoration.DiffItem;
import com.melrovio.il.screens.pickupPoints.DeliveryData;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

/**
 * The cart screen's list. The cart fragment sets the callbacks once; CheckoutStateObserver and
 * ValidationObserver fill the sections and call rebuildList, which lays them out in this order:
 * cart limit, available products, the "not available" header with the unavailable products, the
 * delivery company picker, the delivery address button, the receiver form (at pickupCount), the
 * address form, the payment method and the order summary.
 */
public final class CheckoutController extends CompositeAdapter {
    /** The country the sections are built for, read again on every use. */
    public final Supplier<Country> countryInfo;

    // Product rows: open the product (productId, row index).
    public Function2<Integer, Integer, Unit> onPointSelected = (a, b) -> Unit.INSTANCE;
    // Product rows: count changed (productId, count, maxCount, row index).
    public Function4<Integer, Integer, Integer, Integer, Unit> onRangeChanged = (a, b, c, d) -> Unit.INSTANCE;
    // Product rows: remove (productId, optionId, row index).
    public Function3<Integer, Integer, Integer, Unit> onSlotChanged = (a, b, c) -> Unit.INSTANCE;
    // Product rows: move to / toggle favourites (productId, row index).
    public Function2<Integer, Integer, Unit> onCountChanged = (a, b) -> Unit.INSTANCE;
    // Delivery company chosen (company id).
    public Function1<String, Unit> onCommentChanged = a -> Unit.INSTANCE;
    // Pay: the checkout data built from the sections.
    public Function1<UiCheckoutData, Unit> onDeliveryChanged = a -> Unit.INSTANCE;
    // A form section was saved: the checkout data built from the sections.
    public Function1<UiCheckoutData, Unit> onDeliverySelected = a -> Unit.INSTANCE;
    // A saved card's remove icon.
    public Function1<CardItem, Unit> onStoreSelected = a -> Unit.INSTANCE;
    // A saved card was selected (card id).
    public Function1<String, Unit> onPhoneNumberChanged = a -> Unit.INSTANCE;
    // The delivery terms link of the delivery company picker.
    public Function0<Unit> onRetry = () -> Unit.INSTANCE;
    // The terms and conditions link of the order summary.
    public Function0<Unit> onClearAll = () -> Unit.INSTANCE;
    // Card or Google Pay chosen.
    public Function1<PaymentType, Unit> onPointChanged = a -> Unit.INSTANCE;
    // The delivery address button ("change"), with the nearest delivery date.
    public Function1<String, Unit> onCityChanged = a -> Unit.INSTANCE;
    // The default card row.
    public Function0<Unit> onRefresh = () -> Unit.INSTANCE;

    public CartLimitAndReceiverAdapter giftOptions;
    public List<DelegateItem<? extends DiffItem>> pointItems = Collections.emptyList();
    public List<DelegateItem<? extends DiffItem>> extraItems = Collections.emptyList();
    public CheckoutAdapter pickupPoint;
    public DeliveryButtonAdapter deliveryDetails;
    public CartLimitAndReceiverAdapter contactForm;
    public DelegateItem<? extends DiffItem> deliveryOption;
    public CardPaymentItem orderSummary;
    public CheckoutAdapter addressStep;
    /** The position of the receiver form; the validation scroll targets are counted from it. */
    public int pickupCount;

    public CheckoutController(CountryRepository countryRepository) {
        this.countryInfo = countryRepository::getCurrentCountry;
    }

    /** A product row; available rows can be edited, unavailable ones only removed or moved. */
    public static DelegateItem<? extends DiffItem> createItem(CheckoutController controller, UICartItem item, int index, boolean available) {
        return new CheckoutItemAdapter(new CartProductItem(
                item,
                available,
                productId -> controller.onPointSelected.invoke(productId, index),
                (productId, count, maxCount) -> controller.onRangeChanged.invoke(productId, count, maxCount, index),
                (productId, optionId) -> controller.onSlotChanged.invoke(productId, optionId, index),
                (productId, optionId) -> controller.onCountChanged.invoke(productId, index)));
    }

    /** The checkout data as the forms hold it now. */
    public static UiCheckoutData buildState(CheckoutController controller) {
        CheckoutReceiverData receiver = new CheckoutReceiverData();
        if (controller.contactForm != null && controller.contactForm.content instanceof ReceiverItem) {
            UiReceiver r = ((ReceiverItem) controller.contactForm.content).receiver;
            receiver = new CheckoutReceiverData(r.getFirstName(), r.getLastName(), r.getPhoneNumber(), r.getEmail(), r.getItn());
        }
        CheckoutAddressData address = new CheckoutAddressData("", "", "", "");
        if (controller.deliveryOption != null && controller.deliveryOption.content instanceof AddressItem) {
            UIAddress a = ((AddressItem) controller.deliveryOption.content).address;
            address = new CheckoutAddressData(a.address, a.city, a.region, a.zip);
        }
        CheckoutCardData card = new CheckoutCardData(PaymentType.CARD, "", "", "", "", null);
        if (controller.orderSummary != null) {
            UICard c = controller.orderSummary.cardItem.card;
            card = new CheckoutCardData(c.getPaymentType(), c.getCardNumber(), c.getMonth(), c.getYear(), c.getCvvCode(),
                    c.getSelectedCard() == null ? null : c.getSelectedCard().id);
        }
        String deliveryId = null;
        if (controller.pickupPoint != null && controller.pickupPoint.content instanceof DeliveryItem) {
            UiDeliveryCompany company = ((DeliveryItem) controller.pickupPoint.content).delivery.selectedDelivery;
            deliveryId = company == null ? null : company.id;
        }
        DeliveryData deliveryData = null;
        if (controller.deliveryDetails != null && controller.deliveryDetails.content.deliveryData != null) {
            deliveryData = controller.deliveryDetails.content.deliveryData.deliveryData;
        }
        CartPriceInfo priceInfo = new CartPriceInfo(0, 0, 0, 0, 0, null, 0, 0);
        if (controller.addressStep != null && controller.addressStep.content instanceof CheckoutCallbacks) {
            UICheckout checkout = ((CheckoutCallbacks) controller.addressStep.content).checkout;
            priceInfo = checkout.getPriceInfo();
        }
        int totalItemCount = priceInfo.getCount();
        Integer limit = null;
        if (controller.giftOptions != null && controller.giftOptions.content instanceof CartLimitationItem) {
            UiCartLimit cartLimit = ((CartLimitationItem) controller.giftOptions.content).limitation;
            totalItemCount = cartLimit.totalItemCount;
            limit = cartLimit.limit;
        }
        return new UiCheckoutData(receiver, address, card, deliveryId, deliveryData, priceInfo, totalItemCount, limit);
    }

    /** Lays the sections out again and redraws the list. */
    public void rebuildList() {
        ArrayList<DelegateItem<? extends DiffItem>> list = new ArrayList<>();
        // An empty cart shows only its empty-cart message: no forms, no totals.
        if (pointItems.isEmpty() && extraItems.isEmpty()) {
            items = list;
            notifyDataSetChanged();
            return;
        }
        if (giftOptions != null) list.add(giftOptions);
        list.addAll(pointItems);
        if (!extraItems.isEmpty()) {
            list.add(new CheckoutItemAdapter(new NotAvailableLabel()));
            list.addAll(extraItems);
        }
        if (pickupPoint != null) list.add(pickupPoint);
        if (deliveryDetails != null) list.add(deliveryDetails);
        pickupCount = list.size();
        if (contactForm != null) list.add(contactForm);
        if (deliveryOption != null) list.add(deliveryOption);
        if (orderSummary != null) list.add(orderSummary);
        if (addressStep != null) list.add(addressStep);
        items = list;
        notifyDataSetChanged();
    }
}
