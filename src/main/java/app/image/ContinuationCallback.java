/*
 * Bridges an OkHttp asynchronous callback to a suspended coroutine. A response resumes the
 * continuation with the Response and an I/O error resumes it with a failure. Invoking the object
 * as a function cancels the underlying call.
 */
package app.image;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CancellableContinuation;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.internal.connection.RealCall;

import java.io.IOException;

public final class ContinuationCallback implements Callback, Function1 {
    public final Call call;
    public final CancellableContinuation<Response> continuation;

    public ContinuationCallback(Call call, CancellableContinuation<? super Response> continuation) {
        this.call = call;
        this.continuation = (CancellableContinuation<Response>) continuation;
    }

    @Override 
    public final Object invoke(Object obj) {
        // Any throwable from cancel is swallowed, so the cancellation handler itself never fails.
        try {
            this.call.cancel();
        } catch (Throwable unused) {
        }
        return Unit.INSTANCE;
    }

    @Override 
    public final void onFailure(Call call, IOException error) {
        Intrinsics.checkNotNullParameter(call, "call");
        // Failures of a cancelled call are ignored, so an already cancelled continuation is not
        // resumed again. The call must be a RealCall for this check.
        if (((RealCall) call).isCanceled()) {
            return;
        }
        this.continuation.resumeWith(ResultKt.createFailure(error));
    }

    @Override 
    public final void onResponse(Call call, Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        this.continuation.resumeWith(response);
    }
}
