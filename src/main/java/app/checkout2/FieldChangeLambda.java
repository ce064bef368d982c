/*
 * Text-change callback for a receiver form: it saves the form into the item on every change, and
 * re-validates the ITN field only while the shared input flag is true.
 */
package app.checkout2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class FieldChangeLambda extends Lambda implements Function1 {
    public final Ref.BooleanRef input;
    public final ReceiverItem state;
    public final ContactFormHolder owner;

    @Override
    public final Object invoke(Object p1) {
        Intrinsics.checkNotNullParameter((String) p1, "it");
        this.owner.saveFormState(this.state);
        // The flag is a shared reference, so a change made elsewhere is seen on the next
        // keystroke.
        if (this.input.element) {
            this.owner.validateItn(this.state);
        }
        return Unit.INSTANCE;
    }

    public FieldChangeLambda(ContactFormHolder contactFormHolder, ReceiverItem receiverItem, Ref.BooleanRef booleanRef) {
        super(1);
        this.owner = contactFormHolder;
        this.state = receiverItem;
        this.input = booleanRef;
    }
}
