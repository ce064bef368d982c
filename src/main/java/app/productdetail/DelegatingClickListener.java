/*
 * One click listener for two list adapters, where kind decides how the three untyped Object fields
 * are cast: kind 0 reads them as an AttributesAdapter, a TextView and a ProductAttribute, and any
 * other kind as a product view holder, an optional product listener and a Product.
 */
package app.productdetail;

import android.view.View;
import android.widget.TextView;

import attributes.AttributesAdapter;

import com.melrovio.il.screens.productlist.Product;

import productlist.ProductAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class DelegatingClickListener implements View.OnClickListener {
  public final Object owner;

  public final Object target;

  public final Object item;

  public final int kind;

  /**
   * The arguments must have the types that kind expects, or onClick fails with ClassCastException.
   */
  public DelegatingClickListener(Object owner, Object target, Object item, int kind) {
    super();
    this.kind = kind;
    this.owner = owner;
    this.target = target;
    this.item = item;
  }

  @Override
  public final void onClick(View it) {
    switch (kind) {
      case 0: {
        AttributesAdapter adapter = (AttributesAdapter) owner;
        TextView view = (TextView) target;
        ProductAttribute attribute = (ProductAttribute) item;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(view, "$this_apply");
        Intrinsics.checkNotNullParameter(attribute, "$item");
        // The adapter's attribute callback is optional; while it is unset, the click is ignored.
        kotlin.jvm.functions.Function2 onClick = (kotlin.jvm.functions.Function2) adapter.onAttributeClick;
        if (onClick != null) {
          onClick.invoke(view, attribute);
        }
        break;
      }
      default: {
        ProductAdapter.ProductViewHolder holder = (ProductAdapter.ProductViewHolder) owner;
        ProductAdapter.ProductListener productListener = (ProductAdapter.ProductListener) target;
        Product product = (Product) item;
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Intrinsics.checkNotNullParameter(product, "$product");
        Intrinsics.checkNotNullExpressionValue(it, "it");
        // The holder handles the clicked view first; after that the listener, if one is set, gets
        // the product and the holder's adapter position at click time.
        holder.handleClick(it);
        if (productListener != null) {
          productListener.onProductClick(product, holder.getAdapterPosition());
        }
        break;
      }
    }
  }
}
