/*
 * Each call builds state from the captured controller with CheckoutController.buildState and
 * passes it to onDeliverySelected, the same target that ViewModelWatchAction uses.
 */
package app.checkout2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelWatchAction2 extends Lambda<Unit> implements Function0<Unit> {

    public final CheckoutController $viewModel;

    public ViewModelWatchAction2(CheckoutController checkoutController) {
        super(0);
        this.$viewModel = checkoutController;
    }

    @Override // y8.Function0
    public final Unit invoke() {
        CheckoutController checkoutController = this.$viewModel;
        checkoutController.onDeliverySelected.invoke(CheckoutController.buildState(checkoutController));
        return Unit.INSTANCE;
    }
}
