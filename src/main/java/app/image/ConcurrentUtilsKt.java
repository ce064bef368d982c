/*
 * Shared coroutine-state marker objects plus two helpers: one unwraps a completed result to its
 * cause holder, and one loads a drawable resource that must exist.
 */
package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;

import coroutines.BooleanSymbol;
import coroutines.CauseHolder;
import coroutines.CompletedWrapper;

import androidx.appcompat.content.res.AppCompatResources;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.internal.Symbol;

public final class ConcurrentUtilsKt {
    /**
     * Each marker is a distinct named instance shared through a static final field; the string is
     * only its label.
     */
    public static final Symbol completingAlready = new Symbol("COMPLETING_ALREADY");
    public static final Symbol completingWaitingChildren = new Symbol("COMPLETING_WAITING_CHILDREN");
    public static final Symbol completingRetry = new Symbol("COMPLETING_RETRY");
    public static final Symbol tooLateToCancel = new Symbol("TOO_LATE_TO_CANCEL");
    public static final Symbol sealed = new Symbol("SEALED");
    public static final BooleanSymbol falseSignal = new BooleanSymbol(false);
    public static final BooleanSymbol trueSignal = new BooleanSymbol(true);

    public static final Object unwrap(Object obj) {
        // A CompletedWrapper with a non-null cause yields that CauseHolder. A wrapper without a
        // cause, like any other object, is returned unchanged.
        CompletedWrapper completedWrapper = obj instanceof CompletedWrapper ? (CompletedWrapper) obj : null;
        if (completedWrapper != null) {
            CauseHolder causeHolder = completedWrapper.cause;
            if (causeHolder != null) {
                return causeHolder;
            }
        }
        return obj;
    }

    public static final Drawable getDrawableOrThrow(Context context, int i) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // AppCompatResources resolves the id, including vector drawables on older platforms. A
        // null result becomes an IllegalStateException naming the id, so callers never receive
        // null.
        Drawable drawable = AppCompatResources.getDrawable(context, i);
        if (drawable != null) {
            return drawable;
        }
        throw new IllegalStateException(Intrinsics.stringPlus("Invalid resource ID: ", i).toString());
    }
}
