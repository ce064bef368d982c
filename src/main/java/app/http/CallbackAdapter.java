/*
 * Adapts an OkHttp Callback to a suspended Kotlin coroutine. A response resumes the continuation
 * with the Response, and a failure resumes it with an exception. When an IOException was supplied
 * at construction, that exception is delivered instead, with the network failure attached as its
 * cause.
 */
package app.http;

import java.io.IOException;

import kotlin.ResultKt;

import kotlinx.coroutines.CancellableContinuation;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class CallbackAdapter implements Callback {
    public final CancellableContinuation<Response> continuation;
    public final IOException exception;

    public CallbackAdapter(CancellableContinuation<? super Response> cancellableContinuation, IOException iOException) {
        this.continuation = (CancellableContinuation<Response>) cancellableContinuation;
        this.exception = iOException;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        this.continuation.resumeWith(response);
    }

    @Override
    public final void onFailure(Call call, IOException iOException) {
        IOException e = iOException;
        // A continuation that is already cancelled is not resumed, so nothing is delivered after
        // cancellation.
        if (!this.continuation.isCancelled()) {
            Throwable th = this.exception;
            if (th != null) {
                // initCause may be set only once per throwable, so the stored exception suits a
                // single failure. It must not have been built with a cause already.
                th.initCause(iOException);
            }
            // Prefer the stored exception, which now carries the network failure as its cause
            IOException th3 = this.exception;
            if (th3 != null) {
                e = th3;
            }
            this.continuation.resumeWith(ResultKt.createFailure(e));
        }
    }
}
