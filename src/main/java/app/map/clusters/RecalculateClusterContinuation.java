/*
 * Holds the suspended state of MapClusterUtils.recalculateClusters, namely the resumed result and
 * a label. On resume it calls that method again, passing itself as the continuation.
 */
package app.map.clusters;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.melrovio.il.widget.maps.domain.MapClusterUtils", f = "MapClusterUtils.kt", l = {54}, m = "recalculateCluster")
public final class RecalculateClusterContinuation extends ContinuationImpl {
    public MapClusterUtils utils;
    public Object result;
    public int label;

    public final MapClusterUtils utilsRef;

    public RecalculateClusterContinuation(
            MapClusterUtils utils,
            Continuation<? super RecalculateClusterContinuation> completion
    ) {
        super((Continuation) completion);
        this.utilsRef = utils;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the sign bit of label and leaves its other bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return MapClusterUtils.recalculateClusters(this.utilsRef, 0.0f, null, this);
    }
}
