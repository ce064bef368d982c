/*
 * Forwards a CardItem unchanged to the controller's onStoreSelected callback after a non-null
 * check. A null argument throws before the callback runs. The controller is captured at
 * construction and stays fixed for the action's life.
 */
package app.checkout2;

import app.cart.CardItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelAddressAction extends Lambda<Unit> implements Function1<CardItem, Unit> {

    public final CheckoutController $viewModel;

    public ViewModelAddressAction(CheckoutController checkoutController) {
        super(1);
        this.$viewModel = checkoutController;
    }

    @Override // y8.Function1
    public final Unit invoke(CardItem cardItem) {
        CardItem cardItem2 = cardItem;
        Intrinsics.checkNotNullParameter(cardItem2, "it");
        this.$viewModel.onStoreSelected.invoke(cardItem2);
        return Unit.INSTANCE;
    }
}
