/*
 * Wraps the controller's onRefresh as a no-argument Kotlin function. Invoking it calls onRefresh
 * once and returns Unit. The controller is fixed at construction, because the field is final.
 */
package app.checkout2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** The payment cell's default-card row: runs the controller's onRefresh. */
public final class OwnerRetryAction extends Lambda<Unit> implements Function0<Unit> {
    public final CheckoutController $viewModel;

    public OwnerRetryAction(CheckoutController checkoutController) {
        super(0);
        this.$viewModel = checkoutController;
    }

    @Override
    public final Unit invoke() {
        this.$viewModel.onRefresh.invoke();
        return Unit.INSTANCE;
    }
}
