/*
 * Builds the binding for one similar-product card. It inflates the layout, adds it to the parent
 * if asked, then requires the image view, the card view, the name view and the price view in that
 * order. Any missing view ends the search with a NullPointerException naming it, and the root is
 * cast to FrameLayout.
 */
package app.ui.cards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import app.util.AppUtilsKt;
import com.melrovio.il.R;
import ui.binding.ItemSimilarProductBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class SimilarProductInflater extends kotlin.jvm.internal.Lambda<ItemSimilarProductBinding>
        implements Function3<LayoutInflater, ViewGroup, Boolean, ItemSimilarProductBinding> {
    public static final SimilarProductInflater INSTANCE = new SimilarProductInflater();

    @Override
    public final ItemSimilarProductBinding invoke(LayoutInflater inflater, ViewGroup parent, Boolean attachToParent) {
        // Unboxing throws NullPointerException if attachToParent is null.
        boolean attach = attachToParent;
        View view = inflater.inflate(R.layout.item_similar_product, parent, false);
        if (attach) {
            parent.addView(view);
        }
        // missingId is advanced before each lookup; e.g. if nameTextView is absent, the message
        // names nameTextView.
        int missingId = R.id.cardImageView;
        ImageView cardImageView = (ImageView) AppUtilsKt.findChildViewById(view, R.id.cardImageView);
        if (cardImageView != null) {
            missingId = R.id.cardView;
            // The card view must exist for a binding to be built, though the binding does not keep
            // a reference to it.
            if ((MaterialCardView) AppUtilsKt.findChildViewById(view, R.id.cardView) != null) {
                missingId = R.id.nameTextView;
                TextView nameTextView = (TextView) AppUtilsKt.findChildViewById(view, R.id.nameTextView);
                if (nameTextView != null) {
                    missingId = R.id.priceTextView;
                    TextView priceTextView = (TextView) AppUtilsKt.findChildViewById(view, R.id.priceTextView);
                    if (priceTextView != null) {
                        // Reached only when all four views exist; the name and price views are
                        // passed in that order.
                        return new ItemSimilarProductBinding((FrameLayout) view, cardImageView, nameTextView, priceTextView);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public SimilarProductInflater() {
        super(3);
    }
}
