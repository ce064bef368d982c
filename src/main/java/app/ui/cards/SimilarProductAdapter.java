/*
 * Binds similar-product cards. For each ProductModel it loads the first photo into the card image,
 * sets the sale text and the name text, and attaches a SimilarProductClickListener.
 * SimilarProductInflater builds each binding, and every bind creates a
 * SimilarImageRequestConfigurer tied to that card's image view.
 */
package app.ui.cards;

import android.widget.FrameLayout;
import android.widget.ImageView;

import app.decoration.BindingAdapter;
import app.product.SourceLink;
import app.util2.DisplayMode;
import app.util2.ImageLoaderKt;
import productlist.ListItem.ProductModel;
import ui.binding.ItemSimilarProductBinding;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SimilarProductAdapter extends BindingAdapter {
    /**
     * Optional callback that receives the product and its adapter position; while it is null, taps
     * do nothing.
     */
    public Function2<? super ProductModel, ? super Integer, Unit> onItemClick;

    @Override
    public final void bindItem(BindingAdapter.BindingViewHolder holder, Object o, List payloads) {
        ProductModel item = (ProductModel) o;
        ItemSimilarProductBinding binding = (ItemSimilarProductBinding) holder.binding;
        ImageView cardImageView = binding.cardImageView;
        // For an empty photo list, firstOrNull returns null instead of throwing.
        SourceLink photo = kotlin.collections.CollectionsKt.firstOrNull(item.photos);
        // If firstOrNull yields null for the photos, a null source is passed to the loader.
        ImageLoaderKt.loadImageWithDefaults(cardImageView, photo == null ? null : photo.src, DisplayMode.List,
                new SimilarImageRequestConfigurer(binding), 2);
        // The price view shows the model's sale text, and the name view shows its name text.
        binding.priceTextView.setText(item.saleText);
        binding.nameTextView.setText(item.nameText);
        FrameLayout root = binding.root;
        holder.setItemClickListener(root, new SimilarProductClickListener(this, item, holder));
    }

    public SimilarProductAdapter() {
        super(SimilarProductInflater.INSTANCE);
    }

    /**
     * Shows the similar products; null shows none.
     */
    public final void setList(List<? extends ProductModel> list) {
        setItems(list == null ? java.util.Collections.emptyList() : list);
    }
}
