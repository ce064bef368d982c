/*
 * Pairs a Product with its in-stock flag, using value equality and a hash built from both fields.
 */
package app.productdetail;

import com.melrovio.il.screens.productlist.Product;
import kotlin.jvm.internal.Intrinsics;

public final class ProductColor {
  public final Product product;
  public final boolean isOnStock;

  @Override
  public final String toString() {
    return "ProductColor(product=" + product + ", isOnStock=" + isOnStock + ')';
  }

  public ProductColor(Product product, boolean isOnStock) {
    this.product = product;
    this.isOnStock = isOnStock;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof ProductColor)) {
      return false;
    }
    ProductColor color = (ProductColor) other;
    // Products are compared with areEqual, so equality depends on Product's own equals.
    if (!Intrinsics.areEqual(product, color.product)) {
      return false;
    }
    return isOnStock == color.isOnStock;
  }

  @Override
  public final int hashCode() {
    // Example: a product hash of 100 gives 100*31+1 = 3101 when in stock and 3100 when not.
    return product.hashCode() * 31 + (isOnStock ? 1 : 0);
  }
}
