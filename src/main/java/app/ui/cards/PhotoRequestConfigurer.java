package app.ui.cards;

import app.adapter.SimpleListAdapter;
import app.product.SourceLink;
import com.melrovio.il.R;
import ui.binding.TitleIconBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Configures one photo request. It is created on every bind so the listener captures that bind's
 * binding, photo and holder.
 */
public final class PhotoRequestConfigurer extends Lambda implements Function1<x1.i_2.a_2, Unit> {
    public final PhotoCarouselAdapter adapter;
    public final TitleIconBinding binding;
    public final SourceLink photo;
    public final SimpleListAdapter.ItemViewHolder<SourceLink> holder;

    @Override
    public final Unit invoke(x1.i_2.a_2 builder) {
        // The same placeholder drawable is applied both through b and through field D.
        builder.b(R.drawable.placeholder_photo);
        builder.D = R.drawable.placeholder_photo;
        builder.E = null;
        // Each request gets its own listener. onPhotoLoad receives only values captured here.
        builder.e = new PhotoLoadListener(adapter, binding, photo, holder);
        return Unit.INSTANCE;
    }

    public PhotoRequestConfigurer(PhotoCarouselAdapter adapter, TitleIconBinding binding, SourceLink photo,
            SimpleListAdapter.ItemViewHolder<SourceLink> holder) {
        super(1);
        this.adapter = adapter;
        this.binding = binding;
        this.photo = photo;
        this.holder = holder;
    }
}
