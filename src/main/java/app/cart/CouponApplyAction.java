package app.cart;

import app.commands.ForwardCommand;
import app.holder.Router;
import app.screens.Screen;
import n8.Unit;
import y8.Function1;
import z8.Lambda;

/**
 * Callback taking one String, which becomes the first argument of the Screen that is opened.
 */
public final class CouponApplyAction extends Lambda implements Function1 {
    public final CartFragment owner;

    public CouponApplyAction(CartFragment $receiver) {
        super(1);
        this.owner = $receiver;
    }

    @Override
    public final Object invoke(Object o) {
        // A non-String argument fails here with ClassCastException.
        String it = (String) o;
        CartFragment cartFragment = this.owner;
        Router router = cartFragment.getViewModel().navigation.router;
        Screen screen = new Screen(it, 1);
        router.execute(new ForwardCommand(null, screen, true));
        return Unit.INSTANCE;
    }
}
