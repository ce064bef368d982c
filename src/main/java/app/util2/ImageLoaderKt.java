package app.util2;

import android.content.Context;
import android.widget.ImageView;

import coil.Coil;
import coil.request.ImageRequest;
import coil.target.ImageViewTarget;

import kotlin.jvm.internal.Intrinsics;

public final class ImageLoaderKt {
    public static final void loadImage(ImageView imageView, String data, String catalog, DisplayMode targetPlacement, kotlin.jvm.functions.Function1<? super ImageRequest.Builder, kotlin.Unit> builder) {
        Intrinsics.checkNotNullParameter(imageView, "<this>");
        Intrinsics.checkNotNullParameter(targetPlacement, "targetPlacement");
        Intrinsics.checkNotNullParameter(builder, "builder");
        Context context = imageView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // Defaults are set before the caller's builder runs, so the builder can override data,
        // target and the three values that target resets.
        ImageRequest.Builder requestBuilder = new ImageRequest.Builder(context);
        requestBuilder.data(data);
        requestBuilder.target(new ImageViewTarget(imageView));
        builder.invoke(requestBuilder);
        ImageRequest imageRequest = requestBuilder.build();
        switch(targetPlacement) {
            case Default:
                break;
            case List:
                // List mode rebuilds the request with a key made from "catalog - " and the built
                // request's data, stored as its memory cache key.
                ImageRequest.Builder listBuilder = imageRequest.newBuilder();
                String listKey = Intrinsics.stringPlus("catalog - ", imageRequest.getData());
                listBuilder.memoryCacheKey(listKey);
                imageRequest = listBuilder.build();
                break;
            case Detail:
                // Detail mode without a catalog leaves the request exactly as built.
                if (catalog == null) {
                    break;
                }

                ImageRequest.Builder detailBuilder = imageRequest.newBuilder();
                String detailKey = Intrinsics.stringPlus("catalog - ", catalog);
                detailBuilder.placeholderMemoryCacheKey(detailKey);
                imageRequest = detailBuilder.build();
                break;
            default:
                // Reached only for a DisplayMode constant not listed above.
                throw new kotlin.NoWhenBranchMatchedException();
        }

        Context imageContext = imageView.getContext();
        Intrinsics.checkNotNullExpressionValue(imageContext, "context");
        Coil.imageLoader(imageContext).enqueue(imageRequest);
    }


    // Bits 4 and 8 of defaultsMask replace targetPlacement and builder with their defaults
    public static void loadImageWithDefaults(ImageView imageView, String data, DisplayMode targetPlacement, kotlin.jvm.functions.Function1 builder, int defaultsMask) {
        // catalog is always null here, so Detail mode through this entry point never adds a key.
        String catalog = null;
        if ((defaultsMask & 4) != 0) {
            targetPlacement = DisplayMode.Default;
        }

        if ((defaultsMask & 8) != 0) {
            builder = EmptyImageRequestBuilder.INSTANCE;
        }

        loadImage(imageView, data, catalog, targetPlacement, builder);
    }

    /** The same entry point under the name of Kotlin's default-arguments bridge, as some callers name it. */
    public static void loadImageWithDefaults$default(ImageView imageView, String data, DisplayMode targetPlacement, kotlin.jvm.functions.Function1 builder, int defaultsMask) {
        loadImageWithDefaults(imageView, data, targetPlacement, builder, defaultsMask);
    }
}
