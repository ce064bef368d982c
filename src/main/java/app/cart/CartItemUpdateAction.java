package app.cart;

import n8.Unit;
import y8.Function4;
import z8.Lambda;

public final class CartItemUpdateAction extends Lambda implements Function4 {
    public final CartFragment owner;

    public CartItemUpdateAction(CartFragment $receiver) {
        super(4);
        this.owner = $receiver;
    }

    @Override
    public final Object invoke(Object num, Object num2, Object num3, Object num4) {
        int productId = ((Number) num).intValue();
        int count = ((Number) num2).intValue();
        int maxCount = ((Number) num3).intValue();
        int updateType = ((Number) num4).intValue();
        CartViewModel viewModel = this.owner.getViewModel();
        // count, maxCount and updateType go through unchanged, with the IO dispatcher.
        u0.a_2.h(c.c_2.l(viewModel), viewModel.dispatchers.ioDispatcher(), 0,
                new ProductCountChangeCoroutine(viewModel, productId, count, maxCount, updateType, null), 2);
        return Unit.INSTANCE;
    }
}
