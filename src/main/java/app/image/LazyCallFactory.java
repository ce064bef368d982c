/*
 * Delays creating the real Call.Factory until the first newCall, which the Lazy must hold. Each
 * call then forwards its request to that factory.
 */
package app.image;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Call;
import okhttp3.Request;

public final class LazyCallFactory implements Call.Factory {
    public final Lazy lazyFactory;

    public LazyCallFactory(Lazy lazyFactory) {
        this.lazyFactory = lazyFactory;
    }

    @Override
    public final Call newCall(Request request) {
        Lazy lazy = this.lazyFactory;
        Intrinsics.checkNotNullParameter(lazy, "$lazy");
        return ((Call.Factory) lazy.getValue()).newCall(request);
    }
}
