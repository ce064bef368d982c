/*
 * Suspended state of MarketingInfoDataSource.updateCache, which has two suspension points. L$0 and
 * L$1 keep the data source and the ClientInfo alive across suspension. invokeSuspend records the
 * result, flags the resume and re-enters updateCache with this continuation.
 */
package app.cart;

import com.melrovio.il.global.model.ClientInfo;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Two line entries mean two places where updateCache can suspend. label tells which one to
 * continue from.
 */
@DebugMetadata(c = "com.melrovio.il.screens.cart.MarketingInfoDataSource", f = "MarketingInfoDataSource.kt", l = {89, 96}, m = "updateCache")
public final class MarketingInfoUpdateCacheContinuation extends ContinuationImpl {
    public MarketingInfoDataSource L$0;
    // ClientInfo saved across the suspension so that it is still available after resuming.
    public ClientInfo L$1;
    public Object result;
    public int label;
    public final MarketingInfoDataSource this$0;

    public MarketingInfoUpdateCacheContinuation(MarketingInfoDataSource $receiver, Continuation<? super MarketingInfoUpdateCacheContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells updateCache that this is a resume of an existing frame and
        // not a new call.
        this.label |= Integer.MIN_VALUE;
        return MarketingInfoDataSource.updateCache(this.this$0, null, this);
    }
}
