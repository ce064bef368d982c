/*
 * Immutable snapshot of what checkout takes from the cart: receiver, address, card, delivery id
 * and data, price info, item count and an optional limit. equals compares all eight fields,
 * hashCode folds them in declaration order with multiplier 31, and toString lists them.
 */
package app.cart;

import com.melrovio.il.screens.pickupPoints.DeliveryData;

import helpers.HashUtils;
import kotlin.jvm.internal.Intrinsics;

public final class UiCheckoutData {
   public final CheckoutReceiverData receiver;
   public final CheckoutAddressData address;
   public final CheckoutCardData card;
   public final String deliveryId;
   public final DeliveryData deliveryData;
   public final CartPriceInfo cartPriceInfo;
   public final int totalItemCount;
   public final Integer limit;

   public UiCheckoutData(CheckoutReceiverData receiver, CheckoutAddressData address, CheckoutCardData card, String deliveryId, DeliveryData deliveryData, CartPriceInfo cartPriceInfo, int totalItemCount, Integer limit) {
      this.receiver = receiver;
      this.address = address;
      this.card = card;
      this.deliveryId = deliveryId;
      this.deliveryData = deliveryData;
      this.cartPriceInfo = cartPriceInfo;
      this.totalItemCount = totalItemCount;
      this.limit = limit;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) return true;
      if (!(other instanceof UiCheckoutData)) return false;

      UiCheckoutData other2 = (UiCheckoutData) other;
      // Intrinsics.areEqual is null-safe equals, so two null deliveryIds, deliveryData or limits
      // count as equal.
      return Intrinsics.areEqual((Object)receiver, (Object)other2.receiver) &&
              Intrinsics.areEqual((Object)address, (Object)other2.address) &&
              Intrinsics.areEqual((Object)card, (Object)other2.card) &&
              Intrinsics.areEqual((Object)deliveryId, (Object)other2.deliveryId) &&
              Intrinsics.areEqual((Object)deliveryData, (Object)other2.deliveryData) &&
              Intrinsics.areEqual((Object)cartPriceInfo, (Object)other2.cartPriceInfo) &&
              totalItemCount == other2.totalItemCount &&
              Intrinsics.areEqual((Object)limit, (Object)other2.limit);
   }

   @Override
   public int hashCode() {
      // receiver, address, card and cartPriceInfo are hashed without null checks, so they must be
      // non-null; deliveryData and limit add 0 when null.
      int result = receiver.hashCode() * 31;
      result = (address.hashCode() + result) * 31;
      result = (card.hashCode() + result) * 31;
      result = HashUtils.combine(deliveryId, result, 31);
      result = (result + (deliveryData == null ? 0 : deliveryData.hashCode())) * 31;
      // The count is added after cartPriceInfo's step and then multiplied by 31 before the limit
      // is added. Any field added to equals must also be folded in here, so equal objects keep
      // equal hashes.
      result = ((cartPriceInfo.hashCode() + result) * 31 + totalItemCount) * 31;
      return result + (limit == null ? 0 : limit.hashCode());
   }

   @Override
   public String toString() {
      return "UICheckoutData" + "(receiver=" + receiver + ", address=" + address +
              ", card=" + card + ", deliveryId=" + deliveryId +
              ", deliveryData=" + deliveryData + ", cartPriceInfo=" + cartPriceInfo +
              ", totalItemCount=" + totalItemCount + ", limit=" + limit + ')';
   }
}
