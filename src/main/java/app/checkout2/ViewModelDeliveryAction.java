/*
 * Forwards a PaymentType unchanged to the controller's onPointChanged callback after a non-null
 * check. A null argument throws before the callback runs. The controller is captured at
 * construction and stays fixed for the action's life.
 */
package app.checkout2;

import app.cart.PaymentType;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelDeliveryAction extends Lambda<Unit> implements Function1<PaymentType, Unit> {

    public final CheckoutController $viewModel;

    public ViewModelDeliveryAction(CheckoutController checkoutController) {
        super(1);
        this.$viewModel = checkoutController;
    }

    @Override // y8.Function1
    public final Unit invoke(PaymentType paymentType) {
        PaymentType paymentType2 = paymentType;
        Intrinsics.checkNotNullParameter(paymentType2, "it");
        this.$viewModel.onPointChanged.invoke(paymentType2);
        return Unit.INSTANCE;
    }
}
