package app.cart;

import n8.Unit;
import y8.Function2;
import z8.Lambda;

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
        u0.a_2.h(c.c_2.l(viewModel), null, 0, new ItemCountChangeCoroutine(viewModel, productId, count, null), 3);
        return Unit.INSTANCE;
    }
}
