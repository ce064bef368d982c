/*
 * Builds the queue of map operations that turns the items in source into the items in elements: a
 * ShowOperation for every item in their union, then a HideOperation for every source item absent
 * from elements. The work runs in invokeSuspend, which never suspends. invoke and create each
 * build a new instance carrying the same three fields, so each run starts from fresh state. The
 * result is an ArrayDeque, so callers can poll operations from the front in that order.
 */
package app.maps.filler;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import map.markers.MapItem;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.melrovio.il.widget.maps.MapFiller$neededOperationsFor$2", f = "MapFiller.kt", l = {}, m = "invokeSuspend")
public final class NeededOperationsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Set<MapItem> elements;
    public final List<MapItem> source;
    public final MapFiller mapFiller;

    @Override
    public final Object invoke(Object scope, Object completion) {
        return new NeededOperationsCoroutine(this.elements, this.source, this.mapFiller, (Continuation) completion).invokeSuspend(Unit.INSTANCE);
    }

    // Arity 2 matches the (scope, completion) pair that invoke receives.
    public NeededOperationsCoroutine(Set<? extends MapItem> set, List<? extends MapItem> list, MapFiller mapFiller, Continuation<? super NeededOperationsCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.elements = (Set<MapItem>) set;
        this.source = (List<MapItem>) list;
        this.mapFiller = mapFiller;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new NeededOperationsCoroutine(this.elements, this.source, this.mapFiller, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Iterable hiddenItems;
        ResultKt.throwOnFailure(result);
        // union puts the items of elements first, then appends source items not already present,
        // so no item gets two ShowOperations.
        Iterable allItems = (Iterable) CollectionsKt.union(this.elements, (Iterable) this.source);
        MapFiller mapFiller = this.mapFiller;
        Collection showOperations = new ArrayList(CollectionsKt.collectionSizeOrDefault(allItems, 10));
        for (Object item : allItems) {
            MapFiller filler = mapFiller;
            showOperations.add(filler.new ShowOperation((MapItem) item));
            mapFiller = filler;
        }
        Iterable<MapItem> sourceItems = this.source;
        Set<MapItem> set = this.elements;
        Intrinsics.checkNotNullParameter(sourceItems, "<this>");
        Intrinsics.checkNotNullParameter(set, "elements");
        // Example: elements {A, B} and source [B, C] give the union [A, B, C], intersect {B} and
        // hidden [C], so the deque holds Show A, Show B, Show C, Hide C.
        Collection intersect = CollectionsKt.intersect(set, sourceItems);
        if (!intersect.isEmpty()) {
            Iterable remaining = new ArrayList();
            for (Object item : sourceItems) {
                if (!intersect.contains((MapItem) item)) {
                    ((ArrayList) remaining).add(item);
                }
            }
            hiddenItems = remaining;
        } else {
            // With no overlap every source item is hidden; toList copies source, so later changes
            // to that list do not reach the result.
            hiddenItems = CollectionsKt.toList(sourceItems);
        }
        MapFiller hideFiller = this.mapFiller;
        Collection hideOperations = new ArrayList(CollectionsKt.collectionSizeOrDefault(hiddenItems, 10));
        for (Object item : hiddenItems) {
            MapFiller filler = hideFiller;
            hideOperations.add(filler.new HideOperation((MapItem) item));
            hideFiller = filler;
        }
        return new ArrayDeque(CollectionsKt.plus(showOperations, hideOperations));
    }
}
