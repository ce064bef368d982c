/*
 * Accepts a delivery company and does nothing with it, not even a null check, so any value
 * including null is accepted. One shared INSTANCE serves all callers.
 */
package app.checkout2;

import app.cart.UiDeliveryCompany;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoOpDeliveryConsumer extends Lambda<Unit> implements Function1<UiDeliveryCompany, Unit> {

    public static final NoOpDeliveryConsumer INSTANCE = new NoOpDeliveryConsumer();

    public NoOpDeliveryConsumer() {
        super(1);
    }

    @Override // y8.Function1
    public final Unit invoke(UiDeliveryCompany uiDeliveryCompany) {
        return Unit.INSTANCE;
    }
}
