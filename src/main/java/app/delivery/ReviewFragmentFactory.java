/*
 * Creates a FeedbackFragment for a product, passing the product id and, when present, a root id
 * and a selected review position through its argument bundle.
 */
package app.delivery;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.feedback.FeedbackFragment;
import com.github.terrakok.cicerone.androidx.Creator;

public final class ReviewFragmentFactory implements Creator {
    public final int productId;
    public final Integer rootId;
    public final Integer selectedReviewPosition;

    public ReviewFragmentFactory(int productId, Integer rootId, Integer selectedReviewPosition) {
        this.productId = productId;
        this.rootId = rootId;
        this.selectedReviewPosition = selectedReviewPosition;
    }

    @Override
    public final Object create(Object argument) {
        Fragment fragment = new FeedbackFragment();
        Bundle args = new Bundle();
        args.putInt("arg_product_id", this.productId);
        // Bundle.putInt cannot hold null, so a missing value leaves its key absent and the
        // fragment has to check whether the key exists.
        if (this.rootId != null) {
            args.putInt("arg_root_id", this.rootId);
        }
        if (this.selectedReviewPosition != null) {
            args.putInt("arg_selected_review_position", this.selectedReviewPosition);
        }
        fragment.setArguments(args);
        return fragment;
    }
}
