/*
 * Immutable display model for the delivery address block: button and type label texts, address,
 * price, nearest delivery time, chosen delivery data and the list of deliveries. equals compares
 * all seven fields with null-safe equality, hashCode folds them in declaration order with
 * multiplier 31, and toString lists them.
 */
package app.cart;

import com.melrovio.il.screens.pickupPoints.DeliveryData;

import helpers.HashUtils;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class UiDeliveryAddress {
   public final String changeButtonText;
   public final String deliveryTypeLabel;
   public final String address;
   public final String price;
   public final String nearestDeliveryAt;
   public final DeliveryData deliveryData;
   public final List deliveries;

   public UiDeliveryAddress(String changeButtonText, String deliveryTypeLabel, String address, String price, String nearestDeliveryAt, DeliveryData deliveryData, List deliveries) {
      this.changeButtonText = changeButtonText;
      this.deliveryTypeLabel = deliveryTypeLabel;
      this.address = address;
      this.price = price;
      this.nearestDeliveryAt = nearestDeliveryAt;
      this.deliveryData = deliveryData;
      this.deliveries = deliveries;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) return true;
      if (!(other instanceof UiDeliveryAddress)) return false;

      UiDeliveryAddress other2 = (UiDeliveryAddress) other;
      // Every field uses null-safe comparison, so the nullable nearestDeliveryAt and deliveryData
      // compare equal when both are null.
      return Intrinsics.areEqual((Object)this.changeButtonText, (Object)other2.changeButtonText) &&
              Intrinsics.areEqual((Object)this.deliveryTypeLabel, (Object)other2.deliveryTypeLabel) &&
              Intrinsics.areEqual((Object)this.address, (Object)other2.address) &&
              Intrinsics.areEqual((Object)this.price, (Object)other2.price) &&
              Intrinsics.areEqual((Object)this.nearestDeliveryAt, (Object)other2.nearestDeliveryAt) &&
              Intrinsics.areEqual((Object)this.deliveryData, (Object)other2.deliveryData) &&
              Intrinsics.areEqual((Object)this.deliveries, (Object)other2.deliveries);
   }

   @Override
   public int hashCode() {
      // changeButtonText and deliveries are hashed directly, so both must be non-null; the three
      // middle strings go through HashUtils.combine.
      int result = this.changeButtonText.hashCode() * 31;
      result = HashUtils.combine(this.deliveryTypeLabel, result, 31);
      result = HashUtils.combine(this.address, result, 31);
      result = HashUtils.combine(this.price, result, 31);
      // nearestDeliveryAt and deliveryData add 0 when null.
      result = (result + (this.nearestDeliveryAt == null ? 0 : this.nearestDeliveryAt.hashCode())) * 31;
      result = (result + (this.deliveryData == null ? 0 : this.deliveryData.hashCode())) * 31;
      // deliveries is added without a final multiply by 31, so its hash is the last term.
      return this.deliveries.hashCode() + result;
   }

   @Override
   public String toString() {
      return "UIDeliveryAddress" + "(changeButtonText=" + this.changeButtonText + ", deliveryTypeLabel=" + this.deliveryTypeLabel
              + ", address=" + this.address + ", price=" + this.price + ", nearestDeliveryAt=" + this.nearestDeliveryAt
              + ", deliveryData=" + this.deliveryData + ", deliveries=" + this.deliveries + ')';
   }
}
