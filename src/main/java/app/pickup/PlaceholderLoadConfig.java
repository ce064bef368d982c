package app.pickup;

import coil.request.ImageRequest;
import com.melrovio.il.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Builder block for a pick-up point photo: the photo placeholder while loading and when the photo
 * cannot be loaded.
 */
public final class PlaceholderLoadConfig extends Lambda implements Function1 {
    public static final PlaceholderLoadConfig INSTANCE = new PlaceholderLoadConfig();

    public PlaceholderLoadConfig() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        ImageRequest.Builder builder = (ImageRequest.Builder) obj;
        Intrinsics.checkNotNullParameter(builder, "$this$loadImageWithDefaults");
        builder.placeholder(R.drawable.placeholder_photo);
        builder.error(R.drawable.placeholder_photo);
        return Unit.INSTANCE;
    }
}
