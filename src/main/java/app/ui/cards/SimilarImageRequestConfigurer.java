/*
 * Configures image requests for one similar-product card. It sets the placeholder photo and sizes
 * the request from the card's image view, so the image is loaded for that view's dimensions rather
 * than at the full source size.
 */
package app.ui.cards;

import android.widget.ImageView;

import com.melrovio.il.R;
import ui.binding.ItemSimilarProductBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SimilarImageRequestConfigurer extends Lambda<Unit> implements Function1<coil.request.ImageRequest.Builder, Unit> {
    /**
     * Binding whose cardImageView supplies the target size for the request.
     */
    public final ItemSimilarProductBinding binding;

    @Override
    public final Unit invoke(coil.request.ImageRequest.Builder builder) {
        builder.placeholder(R.drawable.placeholder_photo);
        coil.size.ViewSizeResolver.Companion ignored = coil.size.ViewSizeResolver.Companion;
        ImageView cardImageView = binding.cardImageView;
        // Size the request from the image view, excluding its padding
        builder.size(new coil.size.RealViewSizeResolver<>(cardImageView, true));
        return Unit.INSTANCE;
    }

    public SimilarImageRequestConfigurer(ItemSimilarProductBinding binding) {
        super(1);
        this.binding = binding;
    }
}
