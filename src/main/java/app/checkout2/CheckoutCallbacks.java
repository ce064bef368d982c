/*
 * Holds what the checkout footer needs: the checkout state plus the pay-click and terms-navigation
 * callbacks. The constructor rejects a null for any of the three, and the getters hand back those
 * same stored references. The public fields expose the same references directly.
 */
package app.checkout2;

import app.cart.UICheckout;
import app.decoration.DiffItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class CheckoutCallbacks implements DiffItem {
    public final UICheckout checkout;
    public final Function0<Unit> onPayClick;
    public final Function0<Unit> onNavigateTermsAndConditions;

    public CheckoutCallbacks(UICheckout checkout, Function0<Unit> onPayClick, Function0<Unit> onNavigateTermsAndConditions) {
        Intrinsics.checkNotNullParameter(checkout, "checkout");
        Intrinsics.checkNotNullParameter(onPayClick, "onPayClick");
        Intrinsics.checkNotNullParameter(onNavigateTermsAndConditions, "onNavigateTermsAndConditions");
        this.checkout = checkout;
        this.onPayClick = onPayClick;
        this.onNavigateTermsAndConditions = onNavigateTermsAndConditions;
    }

    public final UICheckout getCheckout() {
        return checkout;
    }

    public final Function0<Unit> getOnPayClick() {
        return onPayClick;
    }

    public final Function0<Unit> getOnNavigateTermsAndConditions() {
        return onNavigateTermsAndConditions;
    }
}
