/*
 * Closed set of payment outcomes: Cancelled and Pending are shared singletons with no data, while
 * Failed, Redirect and Succeeded carry non-null strings checked in their constructors. The three
 * data cases compare, hash and print by value over their fields, so two results with equal fields
 * are interchangeable as map keys or in equality checks.
 */
package payment;


import app.util.ToStringBuilders;

import app.text.StringBuilderUtils;

import kotlin.jvm.internal.Intrinsics;

public abstract class PaymentResult {

   /**
    * One shared instance; with no equals override, comparisons rely on identity with INSTANCE.
    */
   public static final class Cancelled extends PaymentResult {
      public static final PaymentResult.Cancelled INSTANCE = new PaymentResult.Cancelled();
   }

   public static final class Failed extends PaymentResult {
      public final String failReason;

      public Failed(String failReason) {
         super();
         Intrinsics.checkNotNullParameter(failReason, "failReason");
         this.failReason = failReason;
      }

      @Override
      public final boolean equals(Object other) {
         // The same reference is equal at once; any other type is unequal; otherwise only
         // failReason decides.
         if (this != other) {
            if (other instanceof PaymentResult.Failed) {
               if (!Intrinsics.areEqual(this.failReason, ((PaymentResult.Failed)other).failReason)) {
                  return false;
               }
            } else {
               return false;
            }
         }

         return true;
      }

      @Override
      public final int hashCode() {
         // Consistent with equals, which looks only at failReason, so equal results share a hash.
         return this.failReason.hashCode();
      }

      @Override
      public final String toString() {
         String result = ToStringBuilders.appendAndBuild(new StringBuilder("Failed(failReason="), this.failReason, ')');
         return result;
      }
   }

   /**
    * Same as Cancelled: a single shared instance compared by identity.
    */
   public static final class Pending extends PaymentResult {
      public static final PaymentResult.Pending INSTANCE = new PaymentResult.Pending();
   }

   public static final class Redirect extends PaymentResult {
      public final String redirectLink;
      public final String requestId;

      /**
       * Note the order: requestId comes first, and both strings are rejected when null.
       */
      public Redirect(String requestId, String redirectLink) {
         super();
         Intrinsics.checkNotNullParameter(requestId, "requestId");
         Intrinsics.checkNotNullParameter(redirectLink, "redirectLink");
         this.requestId = requestId;
         this.redirectLink = redirectLink;
      }

      @Override
      public final boolean equals(Object other) {
         if (this != other) {
            if (other instanceof PaymentResult.Redirect) {
               PaymentResult.Redirect that = (PaymentResult.Redirect)other;
               if (!Intrinsics.areEqual(this.requestId, that.requestId) || !Intrinsics.areEqual(this.redirectLink, that.redirectLink)) {
                  return false;
               }
            } else {
               return false;
            }
         }

         return true;
      }

      @Override
      public final int hashCode() {
         // Example: requestId "a" and redirectLink "b" give 97 * 31 + 98 = 3105, while swapping
         // them gives 3135.
         return this.redirectLink.hashCode() + this.requestId.hashCode() * 31;
      }

      @Override
      public final String toString() {
         StringBuilder builder = new StringBuilder("Redirect(requestId=");
         builder.append(this.requestId);
         builder.append(", redirectLink=");
         return ToStringBuilders.appendAndBuild(builder, this.redirectLink, ')');
      }
   }

   public static final class Succeeded extends PaymentResult {
      public final String paymentId;
      public final int successMessageId;

      /**
       * successMessageId is stored without range checks; only paymentId is checked for null.
       */
      public Succeeded(String paymentId, int successMessageId) {
         super();
         Intrinsics.checkNotNullParameter(paymentId, "paymentId");
         this.paymentId = paymentId;
         this.successMessageId = successMessageId;
      }

      @Override
      public final boolean equals(Object other) {
         if (this != other) {
            if (other instanceof PaymentResult.Succeeded) {
               PaymentResult.Succeeded that = (PaymentResult.Succeeded)other;
               // Both paymentId and successMessageId must match; a different message id alone
               // makes the results unequal.
               if (!Intrinsics.areEqual(this.paymentId, that.paymentId) || this.successMessageId != that.successMessageId) {
                  return false;
               }
            } else {
               return false;
            }
         }

         return true;
      }

      @Override
      public final int hashCode() {
         // Example: paymentId "a" (hash 97) with successMessageId 5 gives 97 * 31 + 5 = 3012.
         return this.paymentId.hashCode() * 31 + this.successMessageId;
      }

      @Override
      public final String toString() {
         StringBuilder builder = new StringBuilder("Succeed(paymentId=");
         builder.append(this.paymentId);
         builder.append(", successMessageId=");
         return StringBuilderUtils.appendSuffix(builder, this.successMessageId, ')');
      }
   }
}
