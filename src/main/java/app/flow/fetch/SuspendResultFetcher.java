/*
 * Declares a suspending fetch that turns the ImageRequest held by a ResultHolder into a Coil
 * ImageResult through the given continuation.
 */
package app.flow.fetch;

import coil.request.ImageRequest;
import coil.request.ImageResult;

import kotlin.coroutines.Continuation;

public interface SuspendResultFetcher {
    public interface ResultHolder {
        public ImageRequest getResult();
    }

    public Object fetch(ResultHolder resultHolder, Continuation<? super ImageResult> continuation);
}
