/*
 * Immutable holder of five values, an order request, a pending order, a sticker, an error message
 * and a token, with equality, hashing and printing over all five in that order.
 */
package payment;


import app.hashing.HashUtils;

import app.util.ToStringBuilders;

import com.melrovio.il.screens.cart.model.OrderRequest;
import com.melrovio.il.screens.order.PendingOrder;

import kotlin.jvm.internal.Intrinsics;

public final class PendingTransaction {
   public final String errorMessage;
   public final OrderRequest orderRequest;
   public final PendingOrder pendingOrder;
   public final String sticker;
   public final String token;

   /**
    * No argument is checked for null here, though hashCode later needs orderRequest and
    * pendingOrder to be non-null.
    */
   public PendingTransaction(OrderRequest orderRequest, PendingOrder pendingOrder, String sticker, String errorMessage, String token) {
      this.orderRequest = orderRequest;
      this.pendingOrder = pendingOrder;
      this.sticker = sticker;
      this.errorMessage = errorMessage;
      this.token = token;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PendingTransaction)) {
         return false;
      } else {
         PendingTransaction that = (PendingTransaction) other;
         // Fields are compared in constructor order with null-tolerant areEqual, stopping at the
         // first mismatch.
         if (!Intrinsics.areEqual(this.orderRequest, that.orderRequest)) {
            return false;
         } else if (!Intrinsics.areEqual(this.pendingOrder, that.pendingOrder)) {
            return false;
         } else if (!Intrinsics.areEqual(this.sticker, that.sticker)) {
            return false;
         } else if (!Intrinsics.areEqual(this.errorMessage, that.errorMessage)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.token, that.token);
         }
      }
   }

   @Override
   public final int hashCode() {
      // orderRequest and pendingOrder are hashed directly, so either being null throws
      // NullPointerException.
      int orderHash = this.orderRequest.hashCode() * 31;
      int pendingHash = (this.pendingOrder.hashCode() + orderHash) * 31;
      // sticker is folded in by HashUtils.combine with the running hash and 31.
      int stickerHash = HashUtils.combine(this.sticker, pendingHash, 31);
      String errorMessage = this.errorMessage;
      // A null errorMessage or token adds 0; with both null the result is just stickerHash * 31.
      int errorHash = (stickerHash + (errorMessage == null ? 0 : errorMessage.hashCode())) * 31;
      String token = this.token;
      return errorHash + (token != null ? token.hashCode() : 0);
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("PendingTransaction(orderRequest=");
      builder.append(this.orderRequest);
      builder.append(", pendingOrder=");
      builder.append(this.pendingOrder);
      builder.append(", sticker=");
      builder.append(this.sticker);
      builder.append(", errorMessage=");
      // The Object overload prints a null errorMessage as the text null.
      builder.append((Object) this.errorMessage);
      builder.append(", token=");
      return ToStringBuilders.appendAndBuild(builder, this.token, ')');
   }
}
