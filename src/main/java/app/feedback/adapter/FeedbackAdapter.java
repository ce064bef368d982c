/*
 * Binds each review row: star rating, date, text, optional "label: value" lines for size and
 * colour with the value tinted, and a horizontal strip of photos. For every bind it builds a fresh
 * PhotoAdapter whose click callback, a FeedbackPositionCallback, passes the tapped photo's
 * position together with this row's item to onItemAction. Taps on the row itself go to
 * onItemClick. Every photo strip uses the one photosPool, and rows are inflated through
 * FeedbackItemBinder handed to the base adapter.
 */
package app.feedback.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.decoration.BindingAdapter;
import app.util.AppUtilsKt;

import com.melrovio.il.R;
import com.melrovio.il.screens.feedback.Feedback;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ui.binding.ItemFeedbackBinding;

public final class FeedbackAdapter extends BindingAdapter<FeedbackItem, ItemFeedbackBinding> {
    /**
     * Set on every row's nested RecyclerView in bindItem, so photo view holders from one row can
     * be reused by another.
     */
    public final RecyclerView.RecycledViewPool photosPool = new RecyclerView.RecycledViewPool();

    @Override
    public final void bindItem(
            BindingAdapter.BindingViewHolder<FeedbackItem, ItemFeedbackBinding> holder,
            FeedbackItem item,
            List<? extends Object> payloads
    ) {
        // A new adapter per bind, so its callback captures this row's item; it replaces whatever
        // adapter the recycled row's strip had before.
        PhotoAdapter photoAdapter = new PhotoAdapter();
        Feedback feedback = item.feedback;

        ItemFeedbackBinding binding = holder.binding;
        binding.ratingBar.setRating(feedback.rate);
        binding.tvDateTime.setText(item.date);
        binding.tvFeedback.setText(feedback.text);

        // info (размер, цвет)
        binding.infoContainer.setVisibility(item.size != null || item.color != null ? View.VISIBLE : View.GONE);

        // размер, цвет
        Context context = holder.itemView.getContext();
        // A null size gives null text and hides the line; any non-null size, even an empty one,
        // gets the label prefix and so has non-zero length and is shown.
        SpannableString sizeText = item.size == null ? null : toSpannableWithTemplate(item.size, context, R.string.size);
        binding.tvSize.setText(sizeText);
        binding.tvSize.setVisibility(sizeText != null && sizeText.length() != 0 ? View.VISIBLE : View.GONE);

        SpannableString colorText = item.color == null ? null : toSpannableWithTemplate(item.color, context, R.string.color);
        binding.tvColor.setText(colorText);
        binding.tvColor.setVisibility(colorText != null && colorText.length() != 0 ? View.VISIBLE : View.GONE);

        // The callback reads adapter.onItemAction only when a photo is tapped, so a listener set
        // after binding still receives taps.
        photoAdapter.onPhotoClick = new FeedbackPositionCallback(this, item);
        photoAdapter.setItems(item.photos);
        RecyclerView recyclerView = binding.recyclerView;
        // item.photos must be non-null, since both setItems above and isEmpty here read it; an
        // empty list hides the strip.
        recyclerView.setVisibility(!item.photos.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setRecycledViewPool(photosPool);
        recyclerView.setAdapter(photoAdapter);
        recyclerView.setHasFixedSize(true);
        // Stops further layout and scroll calls on the strip until suppression is lifted, which
        // this adapter never does.
        recyclerView.suppressLayout(true);
        // Passes the current value of onItemClick, so a listener assigned later only reaches rows
        // bound after that.
        holder.setItemClickListener(binding.getRoot(), onItemClick);
    }

    private static SpannableString toSpannableWithTemplate(
            String value,
            Context context,
            @StringRes int template
    ) {
        String star = context.getString(template) + ": " + value;
        SpannableString spannable = new SpannableString(star);
        int color = AppUtilsKt.getThemeColor(context, R.color.contrastIconColor);
        ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(color);

        // Tints only the trailing value. Example: label "Size" and value "M" give "Size: M" of
        // length 7, so the span covers 6 to 7, the "M".
        spannable.setSpan(foregroundSpan, star.length() - value.length(), star.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Receives the row's item and the position of the tapped photo within that row; null makes
     * photo taps do nothing.
     */
    public Function2<? super FeedbackItem, ? super Integer, Unit> onItemAction;

    /**
     * Gets the tapped feedback item; null makes taps on items do nothing.
     */
    public Function1<? super FeedbackItem, Unit> onItemClick;

    /**
     * Shows the reviews (a list of FeedbackItem), then runs commitCallback (null: nothing to run).
     */
    @SuppressWarnings("unchecked")
    public final void submitList(List<Object> list, Runnable commitCallback) {
        // The list is cast without checking its elements, so every element must be a FeedbackItem
        // or binding fails later; null shows no rows.
        setItems(list == null ? java.util.Collections.<FeedbackItem>emptyList() : (List<FeedbackItem>) (List<?>) list);
        if (commitCallback != null) {
            commitCallback.run();
        }
    }

    public final void setOnItemClickListener(Function1<? super FeedbackItem, Unit> listener) {
        this.onItemClick = listener;
    }

    public FeedbackAdapter() {
        super(FeedbackItemBinder.INSTANCE);
    }
}
