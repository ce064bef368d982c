/*
 * Configuration block for loading a product row's photo: it sets a placeholder drawable, sizes the
 * request from that row's ImageView, then returns Unit.
 */
package app.orders.adapter;

import android.widget.ImageView;

import com.melrovio.il.R;

import ui.binding.ItemOrderProductBinding;

import coil.request.ImageRequest;
import coil.size.ViewSizeResolver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PhotoLoadRequest extends Lambda implements Function1 {
    public final ItemOrderProductBinding binding;

    public PhotoLoadRequest(ItemOrderProductBinding itemOrderProductBinding) {
        super(1);
        this.binding = itemOrderProductBinding;
    }

    @Override
    public final Object invoke(Object arg) {
        ImageRequest.Builder builder = (ImageRequest.Builder) arg;
        // The builder is the receiver of the load block; a null one throws before any setting is
        // applied.
        Intrinsics.checkNotNullParameter(builder, "$this$load");
        // The placeholder is shown until the image is loaded.
        builder.placeholder(R.drawable.placeholder_photo);
        ImageView imageView = this.binding.ivPhoto;
        Intrinsics.checkNotNullParameter(imageView, "view");
        // The size is resolved from the binding's own ImageView, so each request is tied to the row it was
        // built for.
        builder.size(ViewSizeResolver.create(imageView, true));
        return Unit.INSTANCE;
    }
}
