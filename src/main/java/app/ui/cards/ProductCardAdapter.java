/*
 * Shows a product's colour variants as photo cards and marks one of them as selected. bindItem
 * dims out-of-stock items and shows a cross over them. It outlines the card whose product id
 * matches the selected item's, and loads a small image whose address is built from the product id.
 * Taps go through ProductCardClickListener, which selects the item on this adapter and then calls
 * onProductClick.
 */
package app.ui.cards;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;
import com.melrovio.il.R;
import com.melrovio.il.screens.productlist.Product;

import app.decoration.BindingAdapter;
import app.decoration.SelectableBindingAdapter;
import app.productdetail.ProductColor;
import app.theme.ThemeUtils;
import app.util.AppUtilsKt;
import app.util2.ImageLoaderKt;
import app.util2.ImageSize;
import ui.binding.ItemCornerPhotoBinding;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProductCardAdapter extends SelectableBindingAdapter {
    public final Function1<ProductColor, Unit> onProductClick;

    @Override
    public final void bindItem(BindingAdapter.BindingViewHolder holder, Object o, List payloads) {
        ProductColor item = (ProductColor) o;
        ItemCornerPhotoBinding binding = (ItemCornerPhotoBinding) holder.binding;
        View cross = binding.cross;
        // Out-of-stock items show the cross and draw their image at 30 percent opacity; in-stock
        // items remove the cross with GONE and draw at full opacity.
        cross.setVisibility(!item.isOnStock ? View.VISIBLE : View.GONE);
        binding.imageView.setAlpha(item.isOnStock ? 1.0F : 0.3F);
        MaterialCardView root = binding.root;
        holder.setItemClickListener(root, new ProductCardClickListener(this, item));
        Context context = holder.itemView.getContext();
        MaterialCardView cardView = binding.cardView;
        int id = item.product.id;
        ProductColor selected = (ProductColor) selectedItem;
        Product selectedProduct;
        Integer selectedId;
        // A missing selection and a selection without a product both leave selectedId null, which
        // means no card is outlined.
        if (selected != null && (selectedProduct = selected.product) != null) {
            selectedId = selectedProduct.id;
        } else {
            selectedId = null;
        }
        // Selection is matched by product id rather than by object, so a different ProductColor
        // with the same product id is outlined too.
        if (selectedId != null && id == selectedId.intValue()) {
            cardView.setStrokeWidth(AppUtilsKt.dpToPx(context, 2));
            cardView.setStrokeColor(ThemeUtils.getThemeColor(context, R.color.colorAccent));
        } else {
            // The stroke is cleared on this path because holders are reused; without it, a
            // recycled card would keep a previous outline.
            cardView.setStrokeWidth(0);
            cardView.setStrokeColor(null);
        }
        AppCompatImageView imageView = binding.imageView;
        int productId = item.product.id;
        // Worked example: product id 123456 gives the folder 123456 / 10000 * 10000 = 120000 under
        // the small size value, then the file 123456-1.jpg; integer division drops the remainder.
        String size = ImageSize.SMALL.getValue();
        // Product images are stored in folders grouped by 10000 ids
        ImageLoaderKt.loadImageWithDefaults(imageView,
                "https://img1.images.example/" + size + "/new/" + productId / 10000 * 10000 + "/" + productId + "-1.jpg",
                null, PlaceholderRequestConfigurer.INSTANCE, 6);
    }

    public ProductCardAdapter(Function1<? super ProductColor, Unit> onProductClick) {
        super(ProductCardInflater.INSTANCE);
        // The callback is stored through an unchecked cast to Function1<ProductColor, Unit>.
        this.onProductClick = (Function1<ProductColor, Unit>) onProductClick;
    }

    /**
     * Shows the product's colours.
     */
    public final void bind(List<ProductColor> colors) {
        setItems(colors);
    }
}
