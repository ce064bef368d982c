/*
 * Image-binding callback called with an ImageView, a url and a position. It hands them to a new
 * PhotoClickBinder together with a PhotoClickLambda that remembers the position, so each bound
 * image opens the same photo list at its own index.
 */
package app.productdetail;

import android.widget.ImageView;

import app.product.SourceLink;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class PhotoLoadLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {
    public final ProductDetailFragment fragment;
    public final List<SourceLink> photos;

    public PhotoLoadLambda(ProductDetailFragment productDetailFragment, List<SourceLink> list) {
        super(3);
        this.fragment = productDetailFragment;
        this.photos = list;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ImageView imageView = (ImageView) obj;
        String url = (String) obj2;
        int position = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        Intrinsics.checkNotNullParameter(url, "url");
        // requireActivity throws if the fragment is not attached to an activity.
        new PhotoClickBinder().load(this.fragment.requireActivity(), imageView, url, new PhotoClickLambda(this.fragment, this.photos, position));
        return kotlin.Unit.INSTANCE;
    }
}
