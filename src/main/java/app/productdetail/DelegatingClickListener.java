package app.productdetail;

import android.view.View;
import android.widget.TextView;

import attributes.AttributesAdapter;

import com.melrovio.il.screens.productlist.Product;

import productlist.ProductAdapter;

public final class DelegatingClickListener implements View.OnClickListener {
  public final Object owner;

  public final Object target;

  public final Object item;

  public final int kind;

  public DelegatingClickListener(Object owner, Object target, Object item, int kind) {
    super();
    this.kind = kind;
    this.owner = owner;
    this.target = target;
    this.item = item;
  }

  @Override
  public final void onClick(View it) {
    // kind 0 is an attribute click; every other value is a product click. The three objects must
    // have the types of the chosen branch, or the casts throw ClassCastException.
    switch (kind) {
      case 0: {
        AttributesAdapter adapter = (AttributesAdapter) owner;
        TextView view = (TextView) target;
        ProductAttribute attribute = (ProductAttribute) item;
        z8.j_2.d(adapter, "this$0");
        z8.j_2.d(view, "$this_apply");
        z8.j_2.d(attribute, "$item");
        y8.p_2 onClick = (y8.p_2) adapter.onAttributeClick;
        // With no attribute callback set, the click is ignored.
        if (onClick != null) {
          onClick.G(view, attribute);
        }
        break;
      }
      default: {
        ProductAdapter.ProductViewHolder holder = (ProductAdapter.ProductViewHolder) owner;
        ProductAdapter.ProductListener productListener = (ProductAdapter.ProductListener) target;
        Product product = (Product) item;
        z8.j_2.d(holder, "this$0");
        z8.j_2.d(product, "$product");
        z8.j_2.c(it, "it");
        holder.handleClick(it);
        // holder.handleClick has already run even when no product listener is set.
        if (productListener != null) {
          productListener.onProductClick(product, holder.e());
        }
        break;
      }
    }
  }
}
