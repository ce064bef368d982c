package app.checkout2;

import n8.Unit;
import y8.Function1;
import z8.Lambda;

public final class IntNoOpConsumer extends Lambda implements Function1<Integer, Unit> {

    public static final IntNoOpConsumer INSTANCE = new IntNoOpConsumer();

    public IntNoOpConsumer() {
        super(1);
    }

    @Override // y8.Function1
    public final Unit invoke(Integer num) {
        // Unboxing throws on a null argument. Otherwise the value is ignored.
        num.intValue();
        return Unit.INSTANCE;
    }
}
