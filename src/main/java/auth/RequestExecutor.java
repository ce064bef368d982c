package auth;

import okhttp3.ResponseBody;

import java.util.Objects;

import com.squareup.moshi.JsonAdapter;

public final class RequestExecutor {
    /**
     * Returns whatever adapter.fromJson gives for body.string(); a null result throws NullPointerException
     * instead of being returned.
     */
    public static Object execute(ResponseBody body, JsonAdapter adapter) throws java.io.IOException {
        Object result = adapter.fromJson(body.string());
        Objects.requireNonNull(result);
        return result;
    }
}
