package app.image;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import enums.ConstraintType;

import fetch.Fetcher;

import jvm.Intrinsics;

import request.ImageRequest;

import size.DisplaySizeResolver;
import size.ViewSize;

import stdlib.NoWhenBranchMatchedException;
import stdlib.Pair;

import app.ui.drawable.DrawableCallback;
import app.ui.drawable.ViewTarget;

public final class ImageRequestUtilsKt {
    /**
     * Returns null when the request has no fetcher. If the data's runtime class is not the
     * registered type or a subtype, it throws and names both classes. data must be non-null.
     */
    public static final <T> Fetcher<T> getFetcherForData(ImageRequest imageRequest, T data) {
        Intrinsics.checkNotNullParameter(data, "data");
        Pair pair = imageRequest.fetcherAndType;
        if (pair == null) {
            return null;
        }
        Fetcher fetcher = (Fetcher) pair.first;
        if (((Class) pair.second).isAssignableFrom(data.getClass())) {
            return fetcher;
        }
        StringBuilder message = new StringBuilder(fetcher.getClass().getName());
        message.append(" cannot handle data with type ");
        message.append(data.getClass().getName());
        message.append(".");
        throw new IllegalStateException(message.toString().toString());
    }

    public static final boolean isNoOpRequest(ImageRequest imageRequest) {
        // Case 1 is always false and case 2 always true. Any ordinal left unmapped stays 0 in the
        // table and reaches the default branch.
        switch (WhenMappings.switchMapping[ConstraintType.ordinal(imageRequest.constraintType)]) {
            case 1:
                return false;
            case 2:
                return true;
            case 3:
                DrawableCallback drawableCallback = imageRequest.callback;
                // True when the callback is a ViewTarget over an ImageView and the size is a
                // ViewSize of that same view.
                if (!(drawableCallback instanceof ViewTarget) || !(((ViewTarget) drawableCallback).getView() instanceof ImageView) || !(imageRequest.size instanceof ViewSize) || ((ViewSize) imageRequest.size).getView() != ((ViewTarget) imageRequest.callback).getView()) {
                    // Otherwise true only when there is no placeholder and the size is a
                    // DisplaySizeResolver.
                    if (imageRequest.options.placeholder != null || !(imageRequest.size instanceof DisplaySizeResolver)) {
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
        // An explicit drawable wins. A null id falls back to drawable2, and an id of 0 yields
        // null. Any other id is loaded and throws if the resource is missing.
        return drawable != null ? drawable : num == null ? drawable2 : (intValue = num.intValue()) == 0 ? null : ConcurrentUtilsKt.getDrawableOrThrow(imageRequest.context, intValue);
    }

    public static final class WhenMappings {
        // Maps each constraint ordinal to its switch case.
        public static final int[] switchMapping;

        static {
            // Sized to the full ConstraintType count, so every ordinal is a valid index.
            int[] mapping = new int[ConstraintType.values(3).length];
            mapping[ConstraintType.ordinal(1)] = 1;
            mapping[ConstraintType.ordinal(2)] = 2;
            mapping[ConstraintType.ordinal(3)] = 3;
            switchMapping = mapping;
        }
    }
}
