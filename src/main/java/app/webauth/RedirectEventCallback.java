/*
 * Redirect callback that posts the matched redirect string, paired with the view model's
 * requestId, to redirectEvents.
 */
package app.webauth;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RedirectEventCallback extends Lambda implements Function1 {
    public final WebAuthViewModel viewModel;

    public RedirectEventCallback(WebAuthViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        String it = (String) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        final WebAuthViewModel viewModel = this.viewModel;
        // Pairing the string with requestId lets an observer tell which request the redirect
        // belongs to; setValue needs the main thread.
        viewModel.redirectEvents.setValue(new Pair<>(viewModel.requestId, it));
        return Unit.INSTANCE;
    }
}
