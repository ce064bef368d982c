/*
 * Forwards a string unchanged to the controller's onPhoneNumberChanged callback after a non-null
 * check. A null argument throws before the callback runs.
 */
package app.checkout2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStringAction extends Lambda<Unit> implements Function1<String, Unit> {

    public final CheckoutController $viewModel;

    public ViewModelStringAction(CheckoutController checkoutController) {
        super(1);
        this.$viewModel = checkoutController;
    }

    @Override // y8.Function1
    public final Unit invoke(String str) {
        String str2 = str;
        Intrinsics.checkNotNullParameter(str2, "it");
        this.$viewModel.onPhoneNumberChanged.invoke(str2);
        return Unit.INSTANCE;
    }
}
