/*
 * No-op Function1 over CardItem with one shared INSTANCE. It has no null check, so a null item
 * passes the cast and the call just returns Unit.
 */
package app.checkout2;

import app.cart.CardItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EmptyItemHandler extends Lambda implements Function1 {
    public static final EmptyItemHandler INSTANCE = new EmptyItemHandler();

    public EmptyItemHandler() {
        super(1);
    }

    public final void invoke(CardItem item) {
    }

    @Override
    public final Object invoke(Object item) {
        invoke((CardItem) item);
        return Unit.INSTANCE;
    }
}
