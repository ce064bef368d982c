/*
 * Kotlin continuation for a suspended AuthUseCase call: on resume it saves the outcome in result
 * and re-enters AuthUseCase.refreshAccountData, passing null as the middle argument.
 */
package auth;

import com.melrovio.il.common.auth.AccountData;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(f = "AuthUseCase.kt", l = {150, 162}, m = "refreshToken",
        c = "com.melrovio.il.common.auth.AuthUseCase")
public final class RefreshTokenContinuation extends ContinuationImpl {
    public Object L$0;
    public AccountData L$1;
    public Object result;
    public int label;
    public final AuthUseCase this$0;

    public RefreshTokenContinuation(AuthUseCase $receiver, Continuation<? super RefreshTokenContinuation> $completion) {
        super((Continuation) $completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit on label marks a resume, so the null argument leaves this object to carry
        // the state across suspensions.
        this.label |= Integer.MIN_VALUE;
        return AuthUseCase.refreshAccountData(this.this$0, null, this);
    }
}
