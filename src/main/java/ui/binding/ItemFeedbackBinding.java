/*
 * Carries the views of one review: the ConstraintLayout root, a rating bar, the texts for date,
 * feedback, color and size, an info LinearLayout and a RecyclerView. All of them are passed
 * already found to the public constructor. getRoot returns the root typed as ConstraintLayout, so
 * callers need no cast.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of layout item_feedback: one review of the reviews screen (see FeedbackItemBinder, which
 * inflates it).
 */
public final class ItemFeedbackBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final LinearLayout infoContainer;
    public final RatingBar ratingBar;
    /**
     * A nested list inside one review row. Like any RecyclerView, it shows nothing until it is
     * given an adapter and a layout manager.
     */
    public final RecyclerView recyclerView;
    public final TextView tvColor;
    public final TextView tvDateTime;
    public final TextView tvFeedback;
    public final TextView tvSize;

    public ItemFeedbackBinding(ConstraintLayout root, LinearLayout infoContainer, RatingBar ratingBar,
            RecyclerView recyclerView, TextView tvColor, TextView tvDateTime, TextView tvFeedback, TextView tvSize) {
        this.root = root;
        this.infoContainer = infoContainer;
        this.ratingBar = ratingBar;
        this.recyclerView = recyclerView;
        this.tvColor = tvColor;
        this.tvDateTime = tvDateTime;
        this.tvFeedback = tvFeedback;
        this.tvSize = tvSize;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
