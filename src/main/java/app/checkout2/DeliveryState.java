/*
 * Groups the cart, receiver, delivery, address, card, checkout and country data, plus a comment,
 * into one delivery snapshot. Fields are assigned straight from the constructor with no null
 * checks. comment is the only non-final field, so it alone can be changed after construction.
 */
package app.checkout2;

import app.cart.UIAddress;
import app.cart.UICard;
import app.cart.UICheckout;
import app.cart.UiCartLimit;
import app.cart.UiCartProducts;
import app.cart.UiDeliveryAddress;
import app.cart.UiDeliveryInfo;
import app.cart.UiReceiver;
import app.checkout.Country;

public final class DeliveryState {
    public final UiCartLimit addressInfo;
    public final UiCartProducts cityInfo;
    public final UiReceiver countryInfo;
    public final UiDeliveryInfo dateInfo;
    public final UiDeliveryAddress pickupInfo;
    public final UIAddress postalInfo;
    public final UICard streetInfo;
    public final UICheckout tariffInfo;
    public String comment;
    public final Country trackingInfo;

    /**
     * Parameter order matches field order, so each argument lands in the field declared at the
     * same position.
     */
    public DeliveryState(UiCartLimit uiCartLimit, UiCartProducts uiCartProducts, UiReceiver uiReceiver, UiDeliveryInfo uiDeliveryInfo, UiDeliveryAddress uiDeliveryAddress, UIAddress uIAddress, UICard uICard, UICheckout uICheckout, String comment, Country country) {
        this.addressInfo = uiCartLimit;
        this.cityInfo = uiCartProducts;
        this.countryInfo = uiReceiver;
        this.dateInfo = uiDeliveryInfo;
        this.pickupInfo = uiDeliveryAddress;
        this.postalInfo = uIAddress;
        this.streetInfo = uICard;
        this.tariffInfo = uICheckout;
        this.comment = comment;
        this.trackingInfo = country;
    }
}
