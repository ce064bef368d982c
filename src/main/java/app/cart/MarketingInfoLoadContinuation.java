/*
 * Holds the suspended state of MarketingInfoDataSource.loadMarketingInfo between suspension
 * points. When the awaited work completes, invokeSuspend stores its result and calls
 * loadMarketingInfo again with this object. That lets the method continue from the step recorded
 * in label instead of starting over.
 */
package app.cart;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Debug metadata links this continuation to its source method and its single suspension point, for
 * stack traces and debuggers.
 */
@DebugMetadata(c = "com.melrovio.il.screens.cart.MarketingInfoDataSource", f = "MarketingInfoDataSource.kt", l = {94}, m = "loadMarketingInfo")
public final class MarketingInfoLoadContinuation extends ContinuationImpl {
    // Moshi instance kept across the suspension so that loadMarketingInfo can use it again after
    // resuming.
    public com.squareup.moshi.Moshi L$0;
    public Object result;
    public int label;
    public final MarketingInfoDataSource this$0;

    public MarketingInfoLoadContinuation(MarketingInfoDataSource $receiver, Continuation<? super MarketingInfoLoadContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this continuation as being resumed. The called method checks
        // the bit to reuse this object rather than wrapping it in a new continuation.
        this.label |= Integer.MIN_VALUE;
        // The second argument is null because the resumed call works from the state stored in this
        // object.
        return MarketingInfoDataSource.loadMarketingInfo(this.this$0, null, this);
    }
}
