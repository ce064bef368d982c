package app.checkout2;

import n8.Unit;
import y8.Function0;
import z8.Lambda;

/**
 * Forwards to the controller's onRetry callback. It takes no argument.
 */
public final class ViewModelPostalReloadAction extends Lambda implements Function0<Unit> {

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
