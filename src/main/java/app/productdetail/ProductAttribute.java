/*
 * Immutable pair of a name and a value with a highlight flag; the constructor throws from
 * checkNotNullParameter when the name or the value is null.
 */
package app.productdetail;

import kotlin.jvm.internal.Intrinsics;

public final class ProductAttribute {
   public final String name;

   public final String value;

   public final boolean isHighlighted;

   public ProductAttribute(String name, String value, boolean isHighlighted) {
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(value, "value");
      this.name = name;
      this.value = value;
      this.isHighlighted = isHighlighted;
   }
}
