/*
 * Suspended state of RemoteConfigurationDataSource.loadConfiguration, which has one suspension
 * point. It keeps a Moshi instance in L$0 across the suspension. On resume it re-enters
 * loadConfiguration with itself, so the method can continue where it paused.
 */
package app.cart;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Metadata that maps this continuation to its source method and line for stack traces.
 */
@DebugMetadata(c = "com.melrovio.il.screens.cart.RemoteConfigurationDataSource", f = "RemoteConfigurationDataSource.kt", l = {172}, m = "loadConfiguration")
public final class RemoteConfigLoadContinuation extends ContinuationImpl {
    public com.squareup.moshi.Moshi L$0;
    public Object result;
    public int label;
    public final RemoteConfigurationDataSource this$0;

    public RemoteConfigLoadContinuation(RemoteConfigurationDataSource $receiver, Continuation<? super RemoteConfigLoadContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit lets loadConfiguration recognise a resume of this frame and reuse it.
        this.label |= Integer.MIN_VALUE;
        return RemoteConfigurationDataSource.loadConfiguration(this.this$0, this);
    }
}
