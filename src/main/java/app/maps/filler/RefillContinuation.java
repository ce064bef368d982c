/*
 * Stores resume state for a MapFiller suspend call; each resumption re-enters
 * MapFiller.rebuildQueue with this object as its continuation.
 */
package app.maps.filler;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.melrovio.il.widget.maps.MapFiller", f = "MapFiller.kt", l = {86, 87}, m = "refill")
public final class RefillContinuation extends ContinuationImpl {
    public MapFiller sourceFiller;
    public MapFiller targetFiller;
    public Object result;
    public int label;
    public final MapFiller owner;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label and passes null as the first argument, leaving rebuildQueue to
        // read its progress from this continuation.
        this.label |= 0x80000000;
        return MapFiller.rebuildQueue(this.owner, null, this);
    }

    public RefillContinuation(MapFiller mapFiller, Continuation<? super RefillContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = mapFiller;
    }
}
