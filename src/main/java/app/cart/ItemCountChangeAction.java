/*
 * Two-argument callback carrying a product id and a new count. It launches an
 * ItemCountChangeCoroutine in the view model's scope and returns before that coroutine runs.
 */
package app.cart;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;

public final class ItemCountChangeAction extends Lambda implements Function2 {
    public final CartFragment owner;

    public ItemCountChangeAction(CartFragment $receiver) {
        super(2);
        this.owner = $receiver;
    }

    @Override
    public final Object invoke(Object num, Object num2) {
        int productId = ((Number) num).intValue();
        int count = ((Number) num2).intValue();
        CartViewModel viewModel = this.owner.getViewModel();
        // With EmptyCoroutineContext, the coroutine runs on viewModelScope's default dispatcher,
        // not on the I/O dispatcher.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ItemCountChangeCoroutine(viewModel, productId, count, null));
        return Unit.INSTANCE;
    }
}
