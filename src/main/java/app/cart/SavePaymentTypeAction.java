/*
 * Persists the payment method chosen in the cart and then refreshes the cart. The view model's
 * interactor exposes the preferences through its payment card use case; the enum's name is written
 * under "selected_payment_type", and the cart use case is asked to refresh afterwards.
 */
package app.cart;

import android.content.SharedPreferences;

import app.cart.domain.CartInteractor;
import app.cart.domain.PaymentCardUseCase;
import app.prefs.AppPreferences;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KProperty;

import java.util.Objects;

public final class SavePaymentTypeAction extends Lambda implements Function1 {
    public final CartFragment fragment;

    public SavePaymentTypeAction(CartFragment cartFragment) {
        super(1);
        this.fragment = cartFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        PaymentType paymentType = (PaymentType) obj;
        Intrinsics.checkNotNullParameter(paymentType, "paymentWay");
        CartFragment cartFragment = this.fragment;
        KProperty<Object>[] delegatedProperties = CartFragment.delegatedProperties;
        CartViewModel viewModel = cartFragment.getViewModel();
        Objects.requireNonNull(viewModel);
        CartInteractor cartInteractor = viewModel.cartInteractor;
        Objects.requireNonNull(cartInteractor);
        PaymentCardUseCase paymentCardUseCase = cartInteractor.paymentCardUseCase;
        Objects.requireNonNull(paymentCardUseCase);
        AppPreferences appPreferences = paymentCardUseCase.appPreferences;
        // The value is stored as the constant name, for example "GOOGLE_PAY", so renaming a
        // constant changes what is written.
        String value = paymentType.name();
        Objects.requireNonNull(appPreferences);
        Intrinsics.checkNotNullParameter(value, "value");
        SharedPreferences.Editor editor = appPreferences.preferences.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        editor.putString("selected_payment_type", value);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the refresh below already sees the new value if it reads these preferences.
        editor.apply();
        cartInteractor.cartUseCase.refresh();
        return Unit.INSTANCE;
    }
}
