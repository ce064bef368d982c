package app.checkout2;

import java.util.Objects;

import app.cart.UiReceiverValidation;
import app.util.AppUtilsKt;
import app.util2.ValidationResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

/**
 * Text-change handler for the first-name field: saves the form, then stores a fresh name
 * validation once input is set.
 */
public final class DeliveryUpdateLambda extends Lambda implements Function1 {
    public final Ref.BooleanRef input;
    public final ReceiverItem state;
    public final ContactFormHolder owner;

    @Override
    public final Object invoke(Object p1) {
        Intrinsics.checkNotNullParameter((String) p1, "it");
        this.owner.saveFormState(this.state);
        if (this.input.element) {
            // Validates the first name only after the form has been saved above.
            ValidationResult result = AppUtilsKt.validateLayoutStrict(this.owner.nameLayout, this.state.country);
            UiReceiverValidation validation = this.state.validation;
            // Throws NullPointerException if the state has no validation object, so the result is
            // never silently dropped.
            Objects.requireNonNull(validation);
            validation.firstName = result;
        }
        return Unit.INSTANCE;
    }

    public DeliveryUpdateLambda(ContactFormHolder contactFormHolder, ReceiverItem receiverItem, Ref.BooleanRef booleanRef) {
        super(1);
        this.owner = contactFormHolder;
        this.state = receiverItem;
        this.input = booleanRef;
    }
}
