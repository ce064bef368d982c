/*
 * Accepts Unit, checks that it is not null and returns Unit; it does no other work. One shared
 * INSTANCE serves all callers.
 */
package app.checkout2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UnitConsumer extends Lambda<Unit> implements Function1<Unit, Unit> {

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
