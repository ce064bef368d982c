/*
 * Callback that takes a String and navigates the view model's tabs router to a Screen built from
 * that String. It changes no cart state.
 */
package app.cart;

import com.github.terrakok.cicerone.Router;
import com.github.terrakok.cicerone.androidx.FragmentScreen;
import app.screens.Screen;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CouponApplyAction extends Lambda implements Function1 {
    public final CartFragment owner;

    public CouponApplyAction(CartFragment $receiver) {
        super(1);
        this.owner = $receiver;
    }

    @Override
    public final Object invoke(Object o) {
        // The argument is not null-checked here, so a null String is passed on into Screen.
        String it = (String) o;
        CartFragment cartFragment = this.owner;
        Router router = cartFragment.getViewModel().tabsRouter;
        Screen screen = new Screen(it, 1);
        // A null key is passed to FragmentScreen.Companion.invoke, and the screen is the object
        // that builds the fragment.
        router.navigateTo(FragmentScreen.Companion.invoke(null, true, screen));
        return Unit.INSTANCE;
    }
}
