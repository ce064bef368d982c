/*
 * Builds state from the captured controller with CheckoutController.buildState and passes it to
 * the controller's onDeliveryChanged callback. buildState runs on every call, just before the
 * callback.
 */
package app.checkout2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelRefreshAction extends Lambda<Unit> implements Function0<Unit> {

    public final CheckoutController $viewModel;

    public ViewModelRefreshAction(CheckoutController checkoutController) {
        super(0);
        this.$viewModel = checkoutController;
    }

    @Override // y8.Function0
    public final Unit invoke() {
        CheckoutController checkoutController = this.$viewModel;
        checkoutController.onDeliveryChanged.invoke(CheckoutController.buildState(checkoutController));
        return Unit.INSTANCE;
    }
}
