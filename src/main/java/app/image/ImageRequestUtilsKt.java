/*
 * Helpers that read a Coil ImageRequest. One picks its explicitly set fetcher for the given data.
 * Another decides from precision, target and size resolver whether the request counts as a no-op.
 * The last chooses a drawable from a direct value, a resource id or a fallback.
 */
package app.image;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import coil.fetch.Fetcher;
import coil.request.ImageRequest;
import coil.size.DisplaySizeResolver;
import coil.size.Precision;
import coil.size.ViewSizeResolver;
import coil.target.Target;
import coil.target.ViewTarget;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class ImageRequestUtilsKt {
    public static final <T> Fetcher<T> getFetcherForData(ImageRequest imageRequest, T data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // The pair holds the fetcher and the data class it accepts; without a pair there is no
        // explicit fetcher, so null is returned.
        Pair pair = imageRequest.getFetcher();
        if (pair == null) {
            return null;
        }
        Fetcher fetcher = (Fetcher) pair.getFirst();
        // The data's runtime class must be the registered class or a subtype of it. A fetcher
        // registered for CharSequence accepts a String, while one registered for String rejects an
        // Integer with IllegalStateException.
        if (((Class) pair.getSecond()).isAssignableFrom(data.getClass())) {
            return fetcher;
        }
        StringBuilder message = new StringBuilder(fetcher.getClass().getName());
        message.append(" cannot handle data with type ");
        message.append(data.getClass().getName());
        message.append(".");
        throw new IllegalStateException(message.toString().toString());
    }

    public static final boolean isNoOpRequest(ImageRequest imageRequest) {
        // EXACT always gives false and INEXACT always gives true. AUTOMATIC gives true when an
        // ImageView target is measured by a ViewSizeResolver on that same view.
        switch (WhenMappings.switchMapping[imageRequest.getPrecision().ordinal()]) {
            case 1:
                return false;
            case 2:
                return true;
            case 3:
                Target drawableCallback = imageRequest.getTarget();
                if (!(drawableCallback instanceof ViewTarget) || !(((ViewTarget) drawableCallback).getView() instanceof ImageView) || !(imageRequest.getSizeResolver() instanceof ViewSizeResolver) || ((ViewSizeResolver) imageRequest.getSizeResolver()).getView() != ((ViewTarget) imageRequest.getTarget()).getView()) {
                    // Otherwise true only when no size resolver was set and the size is a
                    // DisplaySizeResolver.
                    if (imageRequest.getDefined().getSizeResolver() != null || !(imageRequest.getSizeResolver() instanceof DisplaySizeResolver)) {
                        return false;
                    }
                }
                return true;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final Drawable resolveDrawable(ImageRequest imageRequest, Drawable drawable, Integer num, Drawable drawable2) {
        int intValue;
        Intrinsics.checkNotNullParameter(imageRequest, "<this>");
        // The drawable itself wins, then the resource id, then the fallback. A null id selects the
        // fallback, an id of 0 yields null, and any other id is loaded and throws if it cannot be
        // resolved.
        return drawable != null ? drawable : num == null ? drawable2 : (intValue = num.intValue()) == 0 ? null : ConcurrentUtilsKt.getDrawableOrThrow(imageRequest.getContext(), intValue);
    }

    /**
     * The switch uses these fixed case numbers rather than raw ordinals, so reordering the
     * Precision constants does not change which branch runs.
     */
    public static final class WhenMappings {
        // Maps each constraint ordinal to its switch case.
        public static final int[] switchMapping;

        static {
            // Sized to the full Precision count, so every ordinal is a valid index.
            int[] mapping = new int[Precision.values().length];
            mapping[Precision.EXACT.ordinal()] = 1;
            mapping[Precision.INEXACT.ordinal()] = 2;
            mapping[Precision.AUTOMATIC.ordinal()] = 3;
            switchMapping = mapping;
        }
    }
}
