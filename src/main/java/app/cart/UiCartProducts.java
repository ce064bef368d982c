/*
 * Immutable pair of the cart's available and unavailable product lists with value equality; the
 * no-argument constructor gives two empty lists.
 */
package app.cart;

import java.util.List;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class UiCartProducts {
   public final List products;
   public final List notAvailableProducts;

   public UiCartProducts() {
      EmptyList empty = EmptyList.INSTANCE;
      this.products = empty;
      // Both fields hold the same shared EmptyList instance.
      this.notAvailableProducts = this.products;
   }

   public UiCartProducts(List products, List notAvailableProducts) {
      this.products = products;
      this.notAvailableProducts = notAvailableProducts;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) return true;
      if (!(other instanceof UiCartProducts)) return false;

      UiCartProducts other2 = (UiCartProducts) other;
      return Intrinsics.areEqual((Object)products, (Object)other2.products) &&
              Intrinsics.areEqual((Object)notAvailableProducts, (Object)other2.notAvailableProducts);
   }

   @Override
   public int hashCode() {
      // Both lists must be non-null here, since hashCode is called on each without a check; the
      // result is products' hash times 31 plus the other list's.
      return products.hashCode() * 31 + notAvailableProducts.hashCode();
   }

   @Override
   public String toString() {
      return "UICartProducts" + "(products=" + products +
              ", notAvailableProducts=" + notAvailableProducts + ')';
   }
}
