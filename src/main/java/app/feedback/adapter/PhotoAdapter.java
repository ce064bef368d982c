/*
 * Binds the photo cells of one review row: each cell loads its SourceLink label as an image with a
 * placeholder, and a tap reports the cell's position through onPhotoClick. Cells are inflated by
 * PhotoItemBinder.
 */
package app.feedback.adapter;

import app.decoration.BindingAdapter;
import app.product.SourceLink;
import app.util2.DisplayMode;
import app.util2.ImageLoaderKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ui.binding.ItemFeedbackPhotoBinding;

public final class PhotoAdapter extends BindingAdapter<SourceLink, ItemFeedbackPhotoBinding> {
    @Override
    public final void bindItem(
            BindingAdapter.BindingViewHolder<SourceLink, ItemFeedbackPhotoBinding> holder,
            SourceLink item,
            List<? extends Object> payloads
    ) {
        ItemFeedbackPhotoBinding binding = holder.binding;
        // PhotoPlaceholderConfigurer adds the placeholder drawable to the image request.
        ImageLoaderKt.loadImageWithDefaults(binding.imageView, item.label, DisplayMode.List,
                PhotoPlaceholderConfigurer.INSTANCE, 2);
        // A new handler per bind holds the holder, so the position is read at tap time, not bind
        // time.
        holder.setItemClickListener(binding.root, new PhotoClickHandler(this, holder));
    }

    /**
     * Receives the tapped cell's adapter position; null ignores taps.
     */
    public Function1<? super Integer, Unit> onPhotoClick;

    public PhotoAdapter() {
        super(PhotoItemBinder.INSTANCE);
    }

    /**
     * Shows the photos; null shows none.
     */
    public final void submitList(List<SourceLink> list) {
        setItems(list == null ? java.util.Collections.<SourceLink>emptyList() : list);
    }
}
