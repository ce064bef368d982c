/*
 * Tap handler for one similar-product card. When tapped, it reads the adapter's onItemClick and,
 * if one is set, passes it the product captured at bind time and the holder's adapter position at
 * that moment.
 */
package app.ui.cards;

import app.decoration.BindingAdapter;
import productlist.ListItem.ProductModel;
import ui.binding.ItemSimilarProductBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SimilarProductClickListener extends Lambda<Unit> implements Function1<ProductModel, Unit> {
    public final SimilarProductAdapter adapter;
    public final ProductModel item;
    public final BindingAdapter.BindingViewHolder<ProductModel, ItemSimilarProductBinding> holder;

    @Override
    public final Unit invoke(ProductModel it) {
        Function2<? super ProductModel, ? super Integer, Unit> onItemClick = adapter.onItemClick;
        if (onItemClick != null) {
            // getAdapterPosition gives RecyclerView.NO_POSITION (-1) if the holder is no longer
            // bound; the invoke argument is not used.
            onItemClick.invoke(item, holder.getAdapterPosition());
        }
        return Unit.INSTANCE;
    }

    public SimilarProductClickListener(SimilarProductAdapter adapter, ProductModel item,
            BindingAdapter.BindingViewHolder<ProductModel, ItemSimilarProductBinding> holder) {
        super(1);
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }
}
