package app.feedback.interactor;

import java.util.List;

import app.feedback.adapter.FeedbackItem;
import app.product.SourceLink;

/**
 * The reviews shown in the product card's carousel: the review items and the photos of all of them
 * in one list. Kotlin code names it CarouselFeedbacks and FeedbackSummary.
 */
public final class FeedbackData {
    public final List<FeedbackItem> feedbacks;
    public final List<SourceLink> photos;

    public FeedbackData(List<FeedbackItem> feedbacks, List<SourceLink> photos) {
        this.feedbacks = feedbacks;
        this.photos = photos;
    }

    @Override
    public String toString() {
        return "FeedbackData(feedbacks=" + feedbacks + ", photos=" + photos + ')';
    }
}
