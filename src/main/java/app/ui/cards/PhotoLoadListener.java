/*
 * Coil request listener for one photo row. Only onSuccess acts: it reports the loaded image view,
 * the photo's src and its index to the adapter's onPhotoLoad callback. Start, cancel and error
 * events are ignored.
 */
package app.ui.cards;

import android.widget.ImageView;

import app.adapter.SimpleListAdapter;
import app.product.SourceLink;
import ui.binding.TitleIconBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class PhotoLoadListener implements coil.request.ImageRequest.Listener {
    public final PhotoCarouselAdapter adapter;
    public final TitleIconBinding binding;
    public final SourceLink photo;
    public final SimpleListAdapter.ItemViewHolder<SourceLink> holder;

    @Override
    public final void onSuccess(coil.request.ImageRequest request, coil.request.ImageResult.Metadata metadata) {
        // The callback is read when the load finishes, so one set after binding still runs.
        Function3<? super ImageView, ? super String, ? super Integer, Unit> onPhotoLoad = adapter.onPhotoLoad;
        if (onPhotoLoad != null) {
            ImageView imageView = (ImageView) binding.imageView;
            // The position is taken when the image arrives, not when the row was bound, and is
            // then mapped through getPhotoIndex; if the holder is unbound by then,
            // getAdapterPosition gives -1.
            onPhotoLoad.invoke(imageView, photo.src, adapter.getPhotoIndex(holder.getAdapterPosition()));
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
    public final void onError(coil.request.ImageRequest request, Throwable throwable) {
    }

    @Override
    public final void onStart(coil.request.ImageRequest request) {
    }

    @Override
    public final void onCancel(coil.request.ImageRequest request) {
    }
}
