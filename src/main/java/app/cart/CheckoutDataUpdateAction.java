/*
 * Callback that saves edited checkout data. It receives a UiCheckoutData and starts an
 * UpdateUserDataCoroutine on the view model's I/O dispatcher. It returns immediately, without
 * waiting for the update.
 */
package app.cart;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

public final class CheckoutDataUpdateAction extends Lambda implements Function1 {
    public final CartFragment owner;

    public CheckoutDataUpdateAction(CartFragment $receiver) {
        super(1);
        this.owner = $receiver;
    }

    @Override
    public final Object invoke(Object o) {
        UiCheckoutData checkoutData = (UiCheckoutData) o;
        // A null argument fails here before any coroutine is launched.
        Intrinsics.checkNotNullParameter(checkoutData, "checkoutData");
        CartViewModel viewModel = this.owner.getViewModel();
        // The job lives in viewModelScope, so it is cancelled if the view model is cleared before
        // the update finishes.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), viewModel.dispatchers.ioDispatcher(), CoroutineStart.DEFAULT, new UpdateUserDataCoroutine(viewModel, checkoutData, null));
        return Unit.INSTANCE;
    }
}
