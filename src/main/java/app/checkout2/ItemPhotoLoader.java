/*
 * Image-request configuration block for the image loader. It sets a placeholder drawable and sizes
 * the request to the binding's secondImage view.
 */
package app.checkout2;

import android.widget.ImageView;

import coil.request.ImageRequest;
import coil.size.ViewSizeResolver;
import com.melrovio.il.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ui.binding.DualImageBinding;

public final class ItemPhotoLoader extends Lambda implements Function1 {
    public final DualImageBinding binding;

    public ItemPhotoLoader(DualImageBinding binding) {
        super(1);
        this.binding = binding;
    }

    @Override
    public final Object invoke(Object obj) {
        ImageRequest.Builder builder = (ImageRequest.Builder) obj;
        Intrinsics.checkNotNullParameter(builder, "$this$load");
        builder.placeholder(R.drawable.placeholder_photo);
        ImageView imageView = binding.secondImage;
        Intrinsics.checkNotNullParameter(imageView, "view");
        // The resolver measures the view at load time, and true makes it subtract the view's
        // padding, so the request size matches the area the image is drawn in.
        builder.size(ViewSizeResolver.Companion.create(imageView, true));
        // Returns Unit because the block works only by changing the builder.
        return Unit.INSTANCE;
    }
}
