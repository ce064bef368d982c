package app.productdetail;

import android.view.View;

import app.product.SourceLink;

import java.util.List;

/**
 * The list and position are captured when the image is bound. A click opens the gallery at that
 * index whatever view was clicked.
 */
public final class PhotoClickLambda extends z8.l_2 implements y8.l_2 {
    public final ProductDetailFragment fragment;
    public final List<SourceLink> photos;
    public final int position;

    public PhotoClickLambda(ProductDetailFragment productDetailFragment, List<SourceLink> list, int i2) {
        super(1);
        this.fragment = productDetailFragment;
        this.photos = list;
        this.position = i2;
    }

    @Override
    public final Object J(Object obj) {
        View it = (View) obj;
        z8.j_2.d(it, "it");
        ProductDetailFragment this$0 = this.fragment;
        ProductDetailFragment.Companion companion = ProductDetailFragment.Companion;
        this$0.getViewModel().openPhotos(this.photos, this.position);
        return n8.u_2.a;
    }
}
