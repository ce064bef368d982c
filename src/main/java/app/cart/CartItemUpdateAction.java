/*
 * Four-argument callback that forwards a product count change to the view model. It returns as
 * soon as the coroutine is launched. The work runs later on the view model's I/O dispatcher, so
 * callers must not expect the change to be applied when invoke returns.
 */
package app.cart;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

public final class CartItemUpdateAction extends Lambda implements Function4 {
    public final CartFragment owner;

    public CartItemUpdateAction(CartFragment $receiver) {
        super(4);
        this.owner = $receiver;
    }

    @Override
    public final Object invoke(Object num, Object num2, Object num3, Object num4) {
        // Each argument is cast to Number and narrowed with intValue, so any boxed numeric type is
        // accepted. A Long beyond the int range is truncated.
        int productId = ((Number) num).intValue();
        int count = ((Number) num2).intValue();
        int maxCount = ((Number) num3).intValue();
        int updateType = ((Number) num4).intValue();
        CartViewModel viewModel = this.owner.getViewModel();
        // Launching in viewModelScope ties the job to the view model, so it is cancelled when the
        // view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), viewModel.dispatchers.ioDispatcher(), CoroutineStart.DEFAULT,
                new ProductCountChangeCoroutine(viewModel, productId, count, maxCount, updateType, null));
        return Unit.INSTANCE;
    }
}
