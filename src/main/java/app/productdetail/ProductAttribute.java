package app.productdetail;

/**
 * All fields are final and set once in the constructor.
 */
public final class ProductAttribute {
   public final String name;

   public final String value;

   public final boolean isHighlighted;

   public ProductAttribute(String name, String value, boolean isHighlighted) {
      z8.j_2.d(name, "name");
      z8.j_2.d(value, "value");
      this.name = name;
      this.value = value;
      this.isHighlighted = isHighlighted;
   }
}
