/*
 * Two-argument callback whose first argument is a product id. It launches a
 * FavoriteToggleCoroutine for that id on the view model's I/O dispatcher.
 */
package app.cart;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

public final class RemoteConfigToggleAction extends Lambda implements Function2 {
    public final CartFragment owner;

    public RemoteConfigToggleAction(CartFragment $receiver) {
        super(2);
        this.owner = $receiver;
    }

    @Override
    public final Object invoke(Object num, Object num2) {
        int productId = ((Number) num).intValue();
        ((Number) num2).intValue();
        CartViewModel viewModel = this.owner.getViewModel();
        // Only productId is passed to the coroutine, and the job is cancelled along with
        // viewModelScope.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), viewModel.dispatchers.ioDispatcher(), CoroutineStart.DEFAULT, new FavoriteToggleCoroutine(viewModel, productId, null));
        return Unit.INSTANCE;
    }
}
