/*
 * Cancels the wrapped OkHttp call when invoked, for example on coroutine cancellation. The
 * Throwable argument is ignored, and any error from cancel is swallowed.
 */
package app.http;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import okhttp3.Call;

public final class CancelHandler extends Lambda implements Function1 {
    public final Call $call;

    public CancelHandler(Call call) {
        super(1);
        this.$call = call;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        try {
            this.$call.cancel();
        } catch (Throwable unused) {
        }
        return Unit.INSTANCE;
    }
}
