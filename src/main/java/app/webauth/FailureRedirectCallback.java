package app.webauth;

import n8.Unit;

import y8.Function1;

import z8.Intrinsics;
import z8.Lambda;

/**
 * Ignores the URL it receives and only sets isLoading to false.
 */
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
        this.viewModel.isLoading.j(false);
        return Unit.INSTANCE;
    }
}
