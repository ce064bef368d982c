/*
 * Orders map operations by how close each one's point lies on screen to a reference point,
 * measured with MapFiller.minScreenGap through DistanceComparator. invokeSuspend sorts without
 * suspending. invoke and create each start a new instance over the same collection, filler and
 * point.
 */
package app.maps.filler;

import com.yandex.mapkit.geometry.Point;

import java.util.ArrayDeque;
import java.util.Collection;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.melrovio.il.widget.maps.MapFiller$sortedByDistanceFrom$2", f = "MapFiller.kt", l = {}, m = "invokeSuspend")
public final class SortedByDistanceCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Collection<MapFiller.Operation> collection;
    public final MapFiller mapFiller;
    public final Point point;

    @Override
    public final Object invoke(Object scope, Object completion) {
        return new SortedByDistanceCoroutine(this.collection, this.mapFiller, this.point, (Continuation) completion).invokeSuspend(Unit.INSTANCE);
    }

    public SortedByDistanceCoroutine(Collection<? extends MapFiller.Operation> collection, MapFiller mapFiller, Point point, Continuation<? super SortedByDistanceCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.collection = (Collection<MapFiller.Operation>) collection;
        this.mapFiller = mapFiller;
        this.point = point;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SortedByDistanceCoroutine(this.collection, this.mapFiller, this.point, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // sortedWith returns a new stably sorted list, so collection is left untouched and
        // operations with equal gaps keep their input order; wrapping it in an ArrayDeque lets
        // callers poll the nearest operation first.
        return new ArrayDeque(CollectionsKt.sortedWith(this.collection, new DistanceComparator(this.mapFiller, this.point)));
    }
}
