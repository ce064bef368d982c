package app.ui.cards;

import android.widget.ImageView;

import app.adapter.SimpleListAdapter;
import app.product.SourceLink;
import ui.binding.TitleIconBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Image-load callbacks for one photo cell. Only b forwards anything, and the other three do
 * nothing.
 */
public final class PhotoLoadListener implements x1.i_2.b_2 {
    public final PhotoCarouselAdapter adapter;
    public final TitleIconBinding binding;
    public final SourceLink photo;
    public final SimpleListAdapter.ItemViewHolder<SourceLink> holder;

    @Override
    public final void b(x1.i_2 request, x1.j_2.a_2 metadata) {
        // This is read when the callback fires, not at bind time. A null onPhotoLoad skips the
        // call.
        Function3<? super ImageView, ? super String, ? super Integer, Unit> onPhotoLoad = adapter.onPhotoLoad;
        if (onPhotoLoad != null) {
            ImageView imageView = (ImageView) binding.imageView;
            // The index is derived from holder.e() at callback time, not from the position at bind
            // time.
            onPhotoLoad.invoke(imageView, photo.src, adapter.getPhotoIndex(holder.e()));
        }
    }

    public PhotoLoadListener(PhotoCarouselAdapter adapter, TitleIconBinding binding, SourceLink photo,
            SimpleListAdapter.ItemViewHolder<SourceLink> holder) {
        this.adapter = adapter;
        this.binding = binding;
        this.photo = photo;
        this.holder = holder;
    }

    @Override
    public final void a(x1.i_2 request, Throwable throwable) {
    }

    @Override
    public final void c(x1.i_2 request) {
    }

    @Override
    public final void d(x1.i_2 request) {
    }
}
