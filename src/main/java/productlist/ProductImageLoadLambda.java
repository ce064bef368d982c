/*
 * Forwards an image tap inside a product card to the listener as a photo click. The three
 * arguments are the tapped ImageView, the image URL and a position.
 */
package productlist;

import android.widget.ImageView;

import com.melrovio.il.screens.productlist.Product;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProductImageLoadLambda extends Lambda implements Function3 {
    public final ProductAdapter.ProductListener listener;
    public final ListItem.ProductModel productModel;
    public final ProductAdapter.ProductViewHolder viewHolder;

    public ProductImageLoadLambda(ProductAdapter.ProductListener productListener, ListItem.ProductModel productModel, ProductAdapter.ProductViewHolder productViewHolder) {
        super(3);
        this.listener = productListener;
        this.productModel = productModel;
        this.viewHolder = productViewHolder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ImageView imageView = (ImageView) obj;
        String str = (String) obj2;
        // The third argument arrives as a Number and is narrowed to int; it is the position handed
        // to onPhotoClick.
        int intValue = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        Intrinsics.checkNotNullParameter(str, "url");
        ProductAdapter.ProductListener productListener = this.listener;
        // A null listener turns the tap into a no-op.
        if (productListener != null) {
            // The product is taken from the model captured at construction, not looked up again by
            // position.
            Product product = this.productModel.product;
            this.viewHolder.getAdapterPosition();
            // The position passed on is the one supplied by the caller in the third argument.
            productListener.onPhotoClick(imageView, str, product, intValue);
        }
        return Unit.INSTANCE;
    }
}
