/*
 * Position callback for the feedback photo strip: given the clicked index, it opens the photo
 * viewer over the whole list captured at construction. In ProductSectionObserver, the callback and
 * the adapter items are set from the same list.
 */
package app.productdetail;

import app.product.SourceLink;

import java.util.List;

public final class PhotoPositionLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final ProductDetailFragment fragment;
    public final List<SourceLink> photos;

    public PhotoPositionLambda(ProductDetailFragment productDetailFragment, List<SourceLink> list) {
        super(1);
        this.fragment = productDetailFragment;
        this.photos = list;
    }

    @Override
    public final Object invoke(Object obj) {
        int intValue = ((Number) obj).intValue();
        ProductDetailFragment this$0 = this.fragment;
        ProductDetailFragment.Companion companion = ProductDetailFragment.Companion;
        this$0.getViewModel().openPhotos(this.photos, intValue);
        return kotlin.Unit.INSTANCE;
    }
}
