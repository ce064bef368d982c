package app.cart;

import n8.Unit;
import y8.Function2;
import z8.Lambda;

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
        u0.a_2.h(c.c_2.l(viewModel), viewModel.dispatchers.ioDispatcher(), 0, new FavoriteToggleCoroutine(viewModel, productId, null), 2);
        return Unit.INSTANCE;
    }
}
