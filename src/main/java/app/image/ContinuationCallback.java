package app.image;

import connection.RealCall;

import coroutines.CancellableContinuation;

import functions.Function1;

import http.Call;
import http.Callback;
import http.Response;

import jvm.Intrinsics;

import stdlib.Unit;

import util.ResultsKt;

import java.io.IOException;

/**
 * Resumes the continuation with the call's outcome. As a Function1 it cancels the call.
 */
public final class ContinuationCallback implements Callback, Function1 {
    public final Call call;
    public final CancellableContinuation<Response> continuation;

    public ContinuationCallback(Call call, CancellableContinuation<? super Response> continuation) {
        this.call = call;
        this.continuation = (CancellableContinuation<Response>) continuation;
    }

    @Override 
    public final Object invoke(Object obj) {
        try {
            // Errors from cancel are swallowed, so invoke always returns Unit.
            this.call.cancel();
        } catch (Throwable unused) {
        }
        return Unit.INSTANCE;
    }

    @Override 
    public final void onFailure(Call call, IOException error) {
        Intrinsics.checkNotNullParameter(call, "call");
        // A failure on a canceled call does not resume the continuation. The call must be a
        // RealCall or the cast throws.
        if (((RealCall) call).canceled) {
            return;
        }
        this.continuation.resumeWith(ResultsKt.createFailure(error));
    }

    @Override 
    public final void onResponse(Call call, Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        // Resumes even if the call was canceled.
        this.continuation.resumeWith(response);
    }
}
