package app.ui.cards;

import android.widget.ImageView;

import com.melrovio.il.R;
import ui.binding.ItemSimilarProductBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Per-bind request configurer. It holds the binding so the request can be sized from that card's
 * image view.
 */
public final class SimilarImageRequestConfigurer extends Lambda implements Function1<x1.i_2.a_2, Unit> {
    public final ItemSimilarProductBinding binding;

    @Override
    public final Unit invoke(x1.i_2.a_2 builder) {
        // The placeholder is shown until the image loads.
        builder.b(R.drawable.placeholder_photo);
        int ignored = y1.j_2.a;
        ImageView cardImageView = binding.cardImageView;
        // Size the request from the image view, excluding its padding
        builder.c(new y1.f_2<>(cardImageView, true));
        return Unit.INSTANCE;
    }

    public SimilarImageRequestConfigurer(ItemSimilarProductBinding binding) {
        super(1);
        this.binding = binding;
    }
}
