/*
 * Zero-argument callback that refreshes the cart. It launches a RefreshCartCoroutine on the view
 * model's default dispatcher and returns immediately.
 */
package app.cart;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

public final class RefreshCartAction extends Lambda implements Function0 {
    public final CartFragment owner;

    public RefreshCartAction(CartFragment $receiver) {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
        this.owner = $receiver;
    }

    @Override
    public final Object invoke() {
        CartViewModel viewModel = this.owner.getViewModel();
        // The coroutine uses defaultDispatcher, unlike the update actions that use ioDispatcher.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), viewModel.dispatchers.defaultDispatcher(), CoroutineStart.DEFAULT, new RefreshCartCoroutine(viewModel, null));
        return Unit.INSTANCE;
    }
}
