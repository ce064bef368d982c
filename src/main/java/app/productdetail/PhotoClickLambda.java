/*
 * Per-photo click callback built with a fixed photo list and index, so a tap on the view opens the
 * photo viewer on that list, starting at the captured position.
 */
package app.productdetail;

import android.view.View;

import app.product.SourceLink;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class PhotoClickLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final ProductDetailFragment fragment;
    /**
     * The list and position are frozen at construction. PhotoLoadLambda creates one instance per
     * bound image, so each image keeps its own index.
     */
    public final List<SourceLink> photos;
    public final int position;

    public PhotoClickLambda(ProductDetailFragment productDetailFragment, List<SourceLink> list, int i2) {
        super(1);
        this.fragment = productDetailFragment;
        this.photos = list;
        this.position = i2;
    }

    @Override
    public final Object invoke(Object obj) {
        View it = (View) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        ProductDetailFragment this$0 = this.fragment;
        ProductDetailFragment.Companion companion = ProductDetailFragment.Companion;
        this$0.getViewModel().openPhotos(this.photos, this.position);
        return kotlin.Unit.INSTANCE;
    }
}
