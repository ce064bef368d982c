/*
 * Click callback that turns a tap on an item in the feedback carousel into a request to open
 * feedback at the tapped index. ProductSectionObserver installs it as the carousel's onItemClick.
 */
package app.productdetail;

import app.feedback.adapter.FeedbackItem;
import kotlin.jvm.internal.Intrinsics;

public final class ColorSelectLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final ProductDetailFragment fragment;

    public ColorSelectLambda(ProductDetailFragment productDetailFragment) {
        super(2);
        this.fragment = productDetailFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FeedbackItem feedbackItem = (FeedbackItem) obj;
        int intValue = ((Number) obj2).intValue();
        // The FeedbackItem is only null-checked; just the integer index reaches openFeedback.
        Intrinsics.checkNotNullParameter(feedbackItem, "$noName_0");
        ProductDetailFragment this$0 = this.fragment;
        ProductDetailFragment.Companion companion = ProductDetailFragment.Companion;
        this$0.getViewModel().openFeedback(intValue);
        return kotlin.Unit.INSTANCE;
    }
}
