/*
 * Takes no arguments and calls the captured controller's onRetry callback each time it is invoked,
 * then returns Unit.
 */
package app.checkout2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelPostalReloadAction extends Lambda<Unit> implements Function0<Unit> {

    public final CheckoutController $viewModel;

    public ViewModelPostalReloadAction(CheckoutController checkoutController) {
        super(0);
        this.$viewModel = checkoutController;
    }

    @Override // y8.Function0
    public final Unit invoke() {
        this.$viewModel.onRetry.invoke();
        return Unit.INSTANCE;
    }
}
