package app.productdetail;

import app.feedback.adapter.FeedbackItem;

/**
 * Opens the feedback at the tapped position. The feedback item itself is not used.
 */
public final class ColorSelectLambda extends z8.l_2 implements y8.p_2 {
    public final ProductDetailFragment fragment;

    public ColorSelectLambda(ProductDetailFragment productDetailFragment) {
        super(2);
        this.fragment = productDetailFragment;
    }

    @Override
    public final Object G(Object obj, Object obj2) {
        FeedbackItem feedbackItem = (FeedbackItem) obj;
        int intValue = ((Number) obj2).intValue();
        z8.j_2.d(feedbackItem, "$noName_0");
        ProductDetailFragment this$0 = this.fragment;
        ProductDetailFragment.Companion companion = ProductDetailFragment.Companion;
        this$0.getViewModel().openFeedback(intValue);
        return n8.u_2.a;
    }
}
