/*
 * Click handler for one photo cell: it ignores its argument and sends the holder's current
 * getBindingAdapterPosition() to the adapter's onPhotoClick if one is set. Reading the position at
 * click time keeps it correct after items move; RecyclerView reports NO_POSITION (-1) when the
 * holder is no longer bound.
 */
package app.feedback.adapter;

import app.decoration.BindingAdapter;
import app.product.SourceLink;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import ui.binding.ItemFeedbackPhotoBinding;

public final class PhotoClickHandler extends Lambda implements Function1 {
    public final PhotoAdapter adapter;
    public final BindingAdapter.BindingViewHolder<SourceLink, ItemFeedbackPhotoBinding> holder;

    @Override
    public final Object invoke(Object sourceLink) {
        // Read at click time, so a listener set after binding still applies.
        Function1<? super Integer, Unit> onPhotoClick = adapter.onPhotoClick;
        if (onPhotoClick != null) {
            onPhotoClick.invoke(holder.getBindingAdapterPosition());
        }
        return Unit.INSTANCE;
    }

    public PhotoClickHandler(
            PhotoAdapter adapter,
            BindingAdapter.BindingViewHolder<SourceLink, ItemFeedbackPhotoBinding> holder
    ) {
        super(1);
        this.adapter = adapter;
        this.holder = holder;
    }
}
