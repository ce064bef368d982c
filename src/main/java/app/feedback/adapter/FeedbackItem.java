/*
 * Immutable data for one review row: the review, preformatted date, optional size and colour
 * strings, which may be null, and the photo links, which bindItem reads without a null check.
 */
package app.feedback.adapter;

import app.product.SourceLink;

import com.melrovio.il.screens.feedback.Feedback;

import java.util.List;

public final class FeedbackItem {
    public final Feedback feedback;
    public final String date;
    public final String size;
    public final String color;
    public final List<SourceLink> photos;

    public FeedbackItem(Feedback feedback, String date, String size, String color, List<SourceLink> photos) {
        this.feedback = feedback;
        this.date = date;
        this.size = size;
        this.color = color;
        this.photos = photos;
    }
}
