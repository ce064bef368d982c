/*
 * Binds review cards into a list. The shared FeedbackItemInflater builds each card's binding, and
 * onViewHolderCreated narrows every new card to less than the screen width. bindItem then fills in
 * the rating, date and text and attaches a FeedbackItemClickListener that forwards taps to
 * onItemClick.
 */
package app.ui.cards;

import android.content.Context;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import app.decoration.BindingAdapter;
import app.feedback.adapter.FeedbackItem;
import app.util.AppUtilsKt;
import com.melrovio.il.screens.feedback.Feedback;

import ui.binding.ItemCarouselFeedbackBinding;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FeedbackCarouselAdapter extends BindingAdapter {
    /**
     * Optional tap callback that receives the review and its adapter position; while it is null,
     * taps do nothing.
     */
    public Function2<? super FeedbackItem, ? super Integer, Unit> onItemClick;

    @Override
    public final void bindItem(BindingAdapter.BindingViewHolder holder, Object o, List payloads) {
        FeedbackItem item = (FeedbackItem) o;
        Feedback feedback = item.feedback;
        ItemCarouselFeedbackBinding binding = (ItemCarouselFeedbackBinding) holder.binding;
        binding.ratingBar.setRating(feedback.rate);
        binding.dateTimeView.setText(item.date);
        binding.feedbackView.setText(feedback.text);
        CardView root = binding.root;
        // A new listener is made on every bind, so it holds the item this holder currently shows.
        holder.setItemClickListener(root, new FeedbackItemClickListener(this, item, holder));
    }

    @Override
    public final void onViewHolderCreated(BindingAdapter.BindingViewHolder holder) {
        Context context = holder.itemView.getContext();
        ViewGroup.LayoutParams layoutParams = ((ItemCarouselFeedbackBinding) holder.binding).root.getLayoutParams();
        // The width is set once per holder when it is created, not on every bind; e.g. if
        // getScreenWidth gives 1080 and dpToPx gives 144, every card is 936 wide.
        layoutParams.width = AppUtilsKt.getScreenWidth(context) - AppUtilsKt.dpToPx(context, 48);
    }

    public FeedbackCarouselAdapter() {
        super(FeedbackItemInflater.INSTANCE);
    }

    /**
     * Shows the reviews; null shows none.
     */
    public final void submitList(List<? extends FeedbackItem> list) {
        setItems(list == null ? java.util.Collections.emptyList() : list);
    }
}
