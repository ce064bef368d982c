package app.webauth;

import n8.Pair;
import n8.Unit;

import y8.Function1;

import z8.Intrinsics;
import z8.Lambda;

/**
 * Emits a one-shot (requestId, redirect URL) pair for each matched redirect.
 */
public final class RedirectEventCallback extends Lambda implements Function1 {
    public final WebAuthViewModel viewModel;

    public RedirectEventCallback(WebAuthViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        String it = (String) obj;
        // A null URL throws here before any event is emitted.
        Intrinsics.checkNotNullParameter(it, "it");
        final WebAuthViewModel viewModel = this.viewModel;
        viewModel.redirectEvents.j(new Pair<>(viewModel.requestId, it));
        return Unit.INSTANCE;
    }
}
