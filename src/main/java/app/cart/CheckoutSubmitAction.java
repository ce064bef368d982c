/*
 * Callback that submits an order. It takes the UiCheckoutData and launches a MakeOrderCoroutine in
 * the view model's scope, then returns at once.
 */
package app.cart;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;

public final class CheckoutSubmitAction extends Lambda implements Function1 {
    public final CartFragment owner;

    public CheckoutSubmitAction(CartFragment $receiver) {
        super(1);
        this.owner = $receiver;
    }

    @Override
    public final Object invoke(Object o) {
        UiCheckoutData checkoutData = (UiCheckoutData) o;
        Intrinsics.checkNotNullParameter(checkoutData, "checkoutData");
        CartViewModel viewModel = this.owner.getViewModel();
        // EmptyCoroutineContext adds no dispatcher, so the coroutine starts on viewModelScope's
        // own dispatcher rather than on the I/O dispatcher used by the other actions.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MakeOrderCoroutine(viewModel, checkoutData, null));
        return Unit.INSTANCE;
    }
}
