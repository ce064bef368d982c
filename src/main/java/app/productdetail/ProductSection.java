/*
 * Titled group of product attributes; both fields are stored as passed in, with no null check and
 * no copy of the list.
 */
package app.productdetail;

import java.util.List;

public final class ProductSection {
  public final String title;
  public final List<ProductAttribute> attributes;

  public ProductSection(String title, List<ProductAttribute> attributes) {
    this.title = title;
    this.attributes = attributes;
  }
}
