/*
 * Builds the binding for one feedback card. It inflates the card layout, adds it to the parent if
 * asked, then looks up the rating bar, the date view and the text view in that order. The first
 * missing view stops the search and is reported by resource name in a NullPointerException. The
 * adapter is handed the single shared INSTANCE.
 */
package app.ui.cards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.util.AppUtilsKt;
import com.melrovio.il.R;
import ui.binding.ItemCarouselFeedbackBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class FeedbackItemInflater extends kotlin.jvm.internal.Lambda<ItemCarouselFeedbackBinding>
        implements Function3<LayoutInflater, ViewGroup, Boolean, ItemCarouselFeedbackBinding> {
    public static final FeedbackItemInflater INSTANCE = new FeedbackItemInflater();

    @Override
    public final ItemCarouselFeedbackBinding invoke(LayoutInflater inflater, ViewGroup parent, Boolean attachToParent) {
        // Unboxing throws NullPointerException if attachToParent is null.
        boolean attach = attachToParent;
        // Inflating with attachToRoot false returns the card itself rather than the parent, so the
        // root can be cast to CardView; attaching is done by hand below.
        View view = inflater.inflate(R.layout.item_carousel_feedback, parent, false);
        if (attach) {
            parent.addView(view);
        }
        // missingId always holds the id being searched, so the exception names exactly the first
        // view not found; e.g. with the rating bar present and tvDateTime absent, the message
        // names tvDateTime.
        int missingId = R.id.ratingBar;
        RatingBar ratingBar = (RatingBar) AppUtilsKt.findChildViewById(view, R.id.ratingBar);
        if (ratingBar != null) {
            missingId = R.id.tvDateTime;
            TextView dateTimeView = (TextView) AppUtilsKt.findChildViewById(view, R.id.tvDateTime);
            if (dateTimeView != null) {
                missingId = R.id.tvFeedback;
                TextView feedbackView = (TextView) AppUtilsKt.findChildViewById(view, R.id.tvFeedback);
                if (feedbackView != null) {
                    // Reached only when all three views exist; the root view is cast to CardView.
                    return new ItemCarouselFeedbackBinding((CardView) view, ratingBar, dateTimeView, feedbackView);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public FeedbackItemInflater() {
        super(3);
    }
}
