/*
 * Configures each photo request that PhotoCarouselAdapter builds. It sets the placeholder photo as
 * both the loading and the error drawable. It also registers a PhotoLoadListener carrying the same
 * adapter, binding, photo and holder, so a successful load is reported back through the adapter.
 */
package app.ui.cards;

import app.adapter.SimpleListAdapter;
import app.product.SourceLink;
import com.melrovio.il.R;
import ui.binding.TitleIconBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PhotoRequestConfigurer extends Lambda<Unit> implements Function1<coil.request.ImageRequest.Builder, Unit> {
    public final PhotoCarouselAdapter adapter;
    public final TitleIconBinding binding;
    public final SourceLink photo;
    public final SimpleListAdapter.ItemViewHolder<SourceLink> holder;

    @Override
    public final Unit invoke(coil.request.ImageRequest.Builder builder) {
        // The same placeholder drawable is applied both through placeholder and through error.
        builder.placeholder(R.drawable.placeholder_photo);
        builder.error(R.drawable.placeholder_photo);
        // A new listener for each request keeps the photo and holder tied to this particular bind.
        builder.listener(new PhotoLoadListener(adapter, binding, photo, holder));
        return Unit.INSTANCE;
    }

    public PhotoRequestConfigurer(PhotoCarouselAdapter adapter, TitleIconBinding binding, SourceLink photo,
            SimpleListAdapter.ItemViewHolder<SourceLink> holder) {
        // Arity 1 matches the single argument of Function1.
        super(1);
        this.adapter = adapter;
        this.binding = binding;
        this.photo = photo;
        this.holder = holder;
    }
}
