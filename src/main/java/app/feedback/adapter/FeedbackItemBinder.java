/*
 * Inflates the review row layout and builds an ItemFeedbackBinding from its children, as a
 * three-argument function the base adapter calls with an inflater, a parent and an attach flag.
 * Required children are looked up one after another. The first one missing stops the chain and
 * causes a NullPointerException naming its resource. The single INSTANCE is what FeedbackAdapter
 * passes to its base class.
 */
package app.feedback.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.melrovio.il.R;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

import ui.binding.ItemFeedbackBinding;

public final class FeedbackItemBinder extends FunctionReferenceImpl implements Function3 {
    public static final FeedbackItemBinder INSTANCE = new FeedbackItemBinder();

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        LayoutInflater inflater = (LayoutInflater) o;
        ViewGroup group = (ViewGroup) o1;
        boolean attachToParent = (Boolean) o2;
        // Inflating with attach false makes inflate return the row root rather than the parent;
        // the view is added by hand only when the flag asks for it.
        View view = inflater.inflate(R.layout.item_feedback, group, false);
        if (attachToParent) {
            group.addView(view);
        }
        // id always holds the view being looked up, so after the chain stops it names the missing
        // one. Example: infoContainer and ratingBar found but recyclerView null leaves id at
        // R.id.recyclerView for the message.
        int id = R.id.infoContainer;
        LinearLayout infoContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.infoContainer);
        if (infoContainer != null) {
            id = R.id.ratingBar;
            RatingBar ratingBar = (RatingBar) ViewBindings.findChildViewById(view, R.id.ratingBar);
            if (ratingBar != null) {
                id = R.id.recyclerView;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
                if (recyclerView != null) {
                    id = R.id.tvColor;
                    TextView tvColor = (TextView) ViewBindings.findChildViewById(view, R.id.tvColor);
                    if (tvColor != null) {
                        id = R.id.tvDateTime;
                        TextView tvDateTime = (TextView) ViewBindings.findChildViewById(view, R.id.tvDateTime);
                        if (tvDateTime != null) {
                            id = R.id.tvFeedback;
                            TextView tvFeedback = (TextView) ViewBindings.findChildViewById(view, R.id.tvFeedback);
                            if (tvFeedback != null) {
                                id = R.id.tvSize;
                                TextView tvSize = (TextView) ViewBindings.findChildViewById(view, R.id.tvSize);
                                if (tvSize != null) {
                                    // The layout root must be a ConstraintLayout or this cast
                                    // fails.
                                    return new ItemFeedbackBinding((ConstraintLayout) view, infoContainer, ratingBar,
                                            recyclerView, tvColor, tvDateTime, tvFeedback, tvSize);
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public FeedbackItemBinder() {
        // Reference metadata: arity 3 and ItemFeedbackBinding's inflate method with its JVM
        // signature.
        super(3, ItemFeedbackBinding.class, "inflate",
                "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/melrovio/il/databinding/ItemFeedbackBinding;",
                0);
    }
}
