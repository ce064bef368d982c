/*
 * Observer shared by three streams of the product screen, chosen by kind. Kind 0 handles the
 * feedback result: it fills the feedback photo and carousel adapters and toggles the four feedback
 * views. Kind 1 shows a snackbar for a string resource id. Any other kind fills the
 * similar-products section. Each branch installs its click callback right before setItems, so the
 * photo callback holds the same list the adapter shows.
 */
package app.productdetail;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.Observer;

import app.checkout.DataState;
import app.checkout.ResultBase;
import app.feedback.adapter.PhotoAdapter;
import app.feedback.interactor.FeedbackData;
import app.product.SourceLink;
import app.ui.cards.FeedbackCarouselAdapter;
import app.ui.cards.SimilarProductAdapter;
import app.util2.UiHelpersKt;
import ui.binding.ProductDetailBinding;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ProductSectionObserver implements Observer {
    public final int kind;
    public final ProductDetailFragment fragment;

    public ProductSectionObserver(ProductDetailFragment fragment, int i2) {
        this.kind = i2;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int i2 = this.kind;
        // i4 holds GONE and serves as the hidden value for the last view toggled in branch 0 and
        // in the default branch.
        int i4 = View.GONE;
        switch (i2) {
            case 0:
                ProductDetailFragment this$0 = this.fragment;
                ResultBase resultBase = (ResultBase) obj;
                ProductDetailFragment.Companion companion = ProductDetailFragment.Companion;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Only a Data result carries a FeedbackData. Any other result skips both adapter
                // updates and leaves their previous items in place.
                if (resultBase instanceof DataState.Data) {
                    DataState.Data data = (DataState.Data) resultBase;
                    List<SourceLink> photos = ((FeedbackData) data.value).photos;
                    PhotoAdapter photoAdapter = this$0.feedbackPhotosAdapter;
                    if (photoAdapter != null) {
                        // Installed before setItems so the callback and the items come from one
                        // list: a tap at position n opens that photos list at n.
                        photoAdapter.onPhotoClick = new PhotoPositionLambda(this$0, photos);
                        photoAdapter.setItems(photos);
                    }
                    FeedbackCarouselAdapter feedbackCarouselAdapter = this$0.similarAdapter;
                    if (feedbackCarouselAdapter != null) {
                        // Taps on a carousel item open feedback by index through
                        // ColorSelectLambda.
                        feedbackCarouselAdapter.onItemClick = new ColorSelectLambda(this$0);
                        feedbackCarouselAdapter.setItems(((FeedbackData) data.value).feedbacks);
                    }
                }
                // The feedback section is hidden only for an empty result.
                boolean visible = !(resultBase instanceof DataState.EmptyData);
                // Any result that is neither Data nor EmptyData keeps all four views visible while
                // their contents stay unchanged.
                ProductDetailBinding binding = this$0.getBinding12();
                View tvFeedbackLabel = binding.tvFeedbackLabel;
                Intrinsics.checkNotNullExpressionValue(tvFeedbackLabel, "tvFeedbackLabel");
                tvFeedbackLabel.setVisibility(visible ? View.VISIBLE : View.GONE);
                View tvShowFeedback = binding.tvShowFeedback;
                Intrinsics.checkNotNullExpressionValue(tvShowFeedback, "tvShowFeedback");
                tvShowFeedback.setVisibility(visible ? View.VISIBLE : View.GONE);
                View rvFeedbackPhotos = binding.rvFeedbackPhotos;
                Intrinsics.checkNotNullExpressionValue(rvFeedbackPhotos, "rvFeedbackPhotos");
                rvFeedbackPhotos.setVisibility(visible ? View.VISIBLE : View.GONE);
                View rvFeedback = binding.rvFeedback;
                Intrinsics.checkNotNullExpressionValue(rvFeedback, "rvFeedback");
                rvFeedback.setVisibility(visible ? View.VISIBLE : i4);
                return;
            case 1:
                ProductDetailFragment this$02 = this.fragment;
                // The value is unboxed, so the stream must emit a non-null Integer. It is a string
                // resource id passed straight to showSnackbar.
                int messageResId = (Integer) obj;
                ProductDetailFragment.Companion companion2 = ProductDetailFragment.Companion;
                CoordinatorLayout cvProduct = this$02.getBinding12().cvProduct;
                Intrinsics.checkNotNullExpressionValue(cvProduct, "binding.cvProduct");
                UiHelpersKt.showSnackbar(cvProduct, messageResId);
                return;
            default:
                ProductDetailFragment this$03 = this.fragment;
                List list = (List) obj;
                ProductDetailFragment.Companion companion3 = ProductDetailFragment.Companion;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                View tvSimilarTitle = this$03.getBinding12().tvSimilarTitle;
                Intrinsics.checkNotNullExpressionValue(tvSimilarTitle, "binding.tvSimilarTitle");
                Intrinsics.checkNotNullExpressionValue(list, "it");
                // Title and list share one test: zero similar products hides both, and one or more
                // shows both.
                tvSimilarTitle.setVisibility(!list.isEmpty() ? View.VISIBLE : View.GONE);
                View rvSimilarProducts = this$03.getBinding12().rvSimilarProducts;
                Intrinsics.checkNotNullExpressionValue(rvSimilarProducts, "binding.rvSimilarProducts");
                rvSimilarProducts.setVisibility(!list.isEmpty() ? View.VISIBLE : i4);
                // If feedbackAdapter is null, only the visibility changes and the list is dropped.
                SimilarProductAdapter similarProductAdapter = this$03.feedbackAdapter;
                if (similarProductAdapter != null) {
                    // Each tap navigates to the tapped product through SimilarProductClickLambda.
                    similarProductAdapter.onItemClick = new SimilarProductClickLambda(this$03);
                    similarProductAdapter.setItems(list);
                    return;
                }
                return;
        }
    }
}
