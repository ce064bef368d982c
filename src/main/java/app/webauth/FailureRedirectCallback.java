/*
 * Page-finished callback that clears a WebAuthViewModel's loading flag.
 */
package app.webauth;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FailureRedirectCallback extends Lambda implements Function1 {
    public final WebAuthViewModel viewModel;

    public FailureRedirectCallback(WebAuthViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        String it = (String) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        // Uses setValue, so it must run on the main thread, as WebView callbacks do.
        this.viewModel.isLoading.setValue(false);
        return Unit.INSTANCE;
    }
}
