package auth;

import gc.d0_2;

import java.util.Objects;

import y4.k_2;

public final class RequestExecutor {
    /**
     * Returns whatever adapter.b gives for body.e(); a null result throws NullPointerException
     * instead of being returned.
     */
    public static Object execute(d0_2 body, k_2 adapter) {
        Object result = adapter.b(body.e());
        Objects.requireNonNull(result);
        return result;
    }
}
