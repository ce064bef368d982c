/*
 * Text-change callback for the card-number field: it refreshes the subtitle, saves the form into
 * the item, and re-checks the card number only while the owner's isCollapsed flag is set.
 */
package app.checkout2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FieldResetLambda extends Lambda implements Function1 {
    public final CardDataRecyclerItem state;
    public final CardPaymentHolder owner;

    @Override
    public final Object invoke(Object p1) {
        Intrinsics.checkNotNullParameter((String) p1, "it");
        // Runs before collectFormData, so validation afterwards sees the saved form.
        this.owner.updateSubtitle(this.state);
        this.owner.collectFormData(this.state);
        if (this.owner.isCollapsed) {
            this.owner.validateCardNumber(this.state);
        }
        return Unit.INSTANCE;
    }

    public FieldResetLambda(CardPaymentHolder cardPaymentHolder, CardDataRecyclerItem cardDataRecyclerItem) {
        super(1);
        this.owner = cardPaymentHolder;
        this.state = cardDataRecyclerItem;
    }
}
