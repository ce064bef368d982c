/*
 * Groups the card, rating bar and two text views of one feedback carousel item, so callers reach
 * them without id lookups. The public constructor takes views already found by the caller, and
 * getRoot returns the card.
 */
package ui.binding;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of item_carousel_feedback: a card with the rating, the date and the feedback text.
 */
public final class ItemCarouselFeedbackBinding implements ViewBinding {
    public final CardView root;
    public final RatingBar ratingBar;
    public final TextView dateTimeView;
    public final TextView feedbackView;

    public ItemCarouselFeedbackBinding(CardView root, RatingBar ratingBar, TextView dateTimeView, TextView feedbackView) {
        this.root = root;
        this.ratingBar = ratingBar;
        this.dateTimeView = dateTimeView;
        this.feedbackView = feedbackView;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
