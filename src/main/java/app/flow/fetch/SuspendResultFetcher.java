package app.flow.fetch;

import r8.Continuation;

import x1.i_2;
import x1.j_2;

/**
 * Suspending fetch: the Object result is either the value or the coroutine suspension marker, and
 * resumption goes through the continuation.
 */
public interface SuspendResultFetcher {
    public interface ResultHolder {
        public i_2 getResult();
    }

    public Object fetch(ResultHolder resultHolder, Continuation<? super j_2> continuation);
}
