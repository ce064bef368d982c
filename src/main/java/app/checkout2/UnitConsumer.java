package app.checkout2;

import n8.Unit;
import y8.Function1;
import z8.Intrinsics;
import z8.Lambda;

/**
 * Shared callback that ignores its Unit argument. Only a null argument is rejected.
 */
public final class UnitConsumer extends Lambda implements Function1<Unit, Unit> {

    public static final UnitConsumer INSTANCE = new UnitConsumer();

    public UnitConsumer() {
        super(1);
    }

    @Override // y8.Function1
    public final Unit invoke(Unit unit) {
        Intrinsics.checkNotNullParameter(unit, "it");
        return Unit.INSTANCE;
    }
}
