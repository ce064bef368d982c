package app.cart;

import app.bankcards.DialogButtonListener;
import com.melrovio.il.R;
import n8.Unit;
import y8.Function3;
import z8.Lambda;

public final class RemoveItemDialogAction extends Lambda implements Function3 {
    public final CartFragment owner;

    public RemoveItemDialogAction(CartFragment $receiver) {
        super(3);
        this.owner = $receiver;
    }

    /**
     * Only asks for confirmation. Nothing is removed until the remove button's ParamsClickListener
     * runs with the ids and count captured here.
     */
    @Override
    public final Object invoke(Object num, Object num2, Object num3) {
        int productId = ((Number) num).intValue();
        int sizeOptionId = ((Number) num2).intValue();
        int count = ((Number) num3).intValue();
        z3.b_2 builder = new z3.b_2(this.owner.q0());
        builder.g(R.string.removingItemTitle);
        builder.c(R.string.removingItemMessage);
        builder.e(R.string.remove, new ParamsClickListener(this.owner, productId, sizeOptionId, count));
        builder.d(R.string.cancel, DialogButtonListener.DISMISS);
        builder.b();
        return Unit.INSTANCE;
    }
}
