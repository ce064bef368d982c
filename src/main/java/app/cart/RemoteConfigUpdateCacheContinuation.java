/*
 * Suspended state for a method of RemoteConfigurationDataSource with two suspension points. L$0
 * holds the data source and L$1 holds the RemoteConfiguration across suspension. invokeSuspend
 * stores the result, flags the resume and re-enters applyRemoteConfiguration with this
 * continuation.
 */
package app.cart;

import com.melrovio.il.global.model.RemoteConfiguration;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Two line entries correspond to two suspension points. label records which one execution stopped
 * at.
 */
@DebugMetadata(c = "com.melrovio.il.screens.cart.RemoteConfigurationDataSource", f = "RemoteConfigurationDataSource.kt", l = {157, 174}, m = "updateCache")
public final class RemoteConfigUpdateCacheContinuation extends ContinuationImpl {
    public RemoteConfigurationDataSource L$0;
    // The configuration kept alive across suspension so that it can be used after resuming.
    public RemoteConfiguration L$1;
    public Object result;
    public int label;
    public final RemoteConfigurationDataSource this$0;

    public RemoteConfigUpdateCacheContinuation(RemoteConfigurationDataSource $receiver, Continuation<? super RemoteConfigUpdateCacheContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resume, so the called method reuses this continuation
        // instead of creating another.
        this.label |= Integer.MIN_VALUE;
        return RemoteConfigurationDataSource.applyRemoteConfiguration(this.this$0, null, this);
    }
}
