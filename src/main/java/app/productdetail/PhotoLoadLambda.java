package app.productdetail;

import android.widget.ImageView;

import app.image.ImageLoader;
import app.product.SourceLink;

import java.util.List;

public final class PhotoLoadLambda extends z8.l_2 implements y8.q_2 {
    public final ProductDetailFragment fragment;
    public final List<SourceLink> photos;

    public PhotoLoadLambda(ProductDetailFragment productDetailFragment, List<SourceLink> list) {
        super(3);
        this.fragment = productDetailFragment;
        this.photos = list;
    }

    @Override
    public final Object F(Object obj, Object obj2, Object obj3) {
        ImageView imageView = (ImageView) obj;
        String url = (String) obj2;
        int position = ((Number) obj3).intValue();
        z8.j_2.d(imageView, "imageView");
        z8.j_2.d(url, "url");
        // A fresh click handler is built for each loaded image so that each one keeps its own
        // position. The position comes from the third argument.
        new ImageLoader().load(this.fragment.o0(), imageView, url, new PhotoClickLambda(this.fragment, this.photos, position));
        return n8.u_2.a;
    }
}
