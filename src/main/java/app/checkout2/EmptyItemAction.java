/*
 * No-op Function1 over CardItem, kept as one shared INSTANCE. A call does nothing except reject a
 * null argument with the Kotlin null-check, then returns Unit.
 */
package app.checkout2;

import app.cart.CardItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EmptyItemAction extends Lambda implements Function1 {

    public static final EmptyItemAction INSTANCE = new EmptyItemAction();

    public EmptyItemAction() {
        super(1);
    }

    public final void invoke(CardItem it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }

    @Override
    public final Object invoke(Object par1) {
        invoke((CardItem) par1);
        return Unit.INSTANCE;
    }
}
