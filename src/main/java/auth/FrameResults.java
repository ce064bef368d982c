package auth;

import kotlin.ResultKt;

/** Reads the value a suspended frame was resumed with; a failure is thrown again. */
public final class FrameResults {
    private FrameResults() {
    }

    public static Object valueOf(Object result) {
        ResultKt.throwOnFailure(result);
        return result;
    }
}
