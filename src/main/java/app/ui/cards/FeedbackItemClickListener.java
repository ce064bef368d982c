/*
 * Click handler built for each bound feedback card. When invoked, it looks up the adapter's
 * onItemClick at that moment and, if one is set, passes it the captured item and the holder's
 * current adapter position.
 */
package app.ui.cards;

import app.decoration.BindingAdapter;
import app.feedback.adapter.FeedbackItem;
import ui.binding.ItemCarouselFeedbackBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class FeedbackItemClickListener extends Lambda<Unit> implements Function1<FeedbackItem, Unit> {
    public final FeedbackCarouselAdapter adapter;
    public final FeedbackItem item;
    public final BindingAdapter.BindingViewHolder<FeedbackItem, ItemCarouselFeedbackBinding> holder;

    @Override
    public final Unit invoke(FeedbackItem it) {
        // The callback is read at click time, so one assigned after binding still receives taps.
        Function2<? super FeedbackItem, ? super Integer, Unit> onItemClick = adapter.onItemClick;
        if (onItemClick != null) {
            // The item captured at bind time is reported rather than the invoke argument, and
            // getAdapterPosition gives RecyclerView.NO_POSITION (-1) if the holder is not bound at
            // that moment.
            onItemClick.invoke(item, holder.getAdapterPosition());
        }
        return Unit.INSTANCE;
    }

    public FeedbackItemClickListener(FeedbackCarouselAdapter adapter, FeedbackItem item,
            BindingAdapter.BindingViewHolder<FeedbackItem, ItemCarouselFeedbackBinding> holder) {
        // Arity 1 matches the single argument of Function1.
        super(1);
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }
}
