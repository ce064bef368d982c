/*
 * Do-nothing request builder that loadImageWithDefaults uses when defaultsMask bit 8 is set;
 * invoke only casts its argument to ImageRequest.Builder, null-checks it and returns Unit, leaving
 * the request unchanged.
 */
package app.util2;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyImageRequestBuilder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final EmptyImageRequestBuilder INSTANCE;


    @Override
    public final Object invoke(Object request) {
        Intrinsics.checkNotNullParameter((coil.request.ImageRequest.Builder) request, "$this$null");
        return kotlin.Unit.INSTANCE;
    }

    static {
        EmptyImageRequestBuilder instance = new EmptyImageRequestBuilder();
        INSTANCE = instance;
    }

    public EmptyImageRequestBuilder() {
        super(1);
    }
}
