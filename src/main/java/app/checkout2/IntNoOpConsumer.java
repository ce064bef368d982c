/*
 * Accepts an Integer and ignores it; the unboxing call throws NullPointerException on null. One
 * shared INSTANCE serves all callers.
 */
package app.checkout2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IntNoOpConsumer extends Lambda<Unit> implements Function1<Integer, Unit> {

    public static final IntNoOpConsumer INSTANCE = new IntNoOpConsumer();

    public IntNoOpConsumer() {
        super(1);
    }

    @Override // y8.Function1
    public final Unit invoke(Integer num) {
        num.intValue();
        return Unit.INSTANCE;
    }
}
