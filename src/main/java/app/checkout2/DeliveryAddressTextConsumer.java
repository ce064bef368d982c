/*
 * Takes a delivery info update and passes the id of its selected delivery company to the
 * controller's onCommentChanged callback.
 */
package app.checkout2;

import app.cart.UiDeliveryCompany;
import app.cart.UiDeliveryInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DeliveryAddressTextConsumer extends Lambda<Unit> implements Function1<UiDeliveryInfo, Unit> {

    public final CheckoutController $viewModel;

    public DeliveryAddressTextConsumer(CheckoutController checkoutController) {
        super(1);
        this.$viewModel = checkoutController;
    }

    @Override // y8.Function1
    public final Unit invoke(UiDeliveryInfo uiDeliveryInfo) {
        String id;
        UiDeliveryInfo uiDeliveryInfo2 = uiDeliveryInfo;
        Intrinsics.checkNotNullParameter(uiDeliveryInfo2, "it");
        Function1<String, Unit> function1 = this.$viewModel.onCommentChanged;
        UiDeliveryCompany selectedDelivery = uiDeliveryInfo2.selectedDelivery;
        // Falls back to an empty string when no company is selected or the selected company has no
        // id. The callback therefore always receives a non-null string; for example, a null
        // selectedDelivery sends an empty string.
        if (selectedDelivery == null || (id = selectedDelivery.id) == null) {
            id = "";
        }
        function1.invoke(id);
        return Unit.INSTANCE;
    }
}
