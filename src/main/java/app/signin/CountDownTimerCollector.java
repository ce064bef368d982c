/*
 * A suspend lambda fed with countdown values. Each value it receives is written into its owner's
 * `lastUpdated`, so the interactor keeps the most recent one.
 */
package app.signin;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.melrovio.il.screens.signin.SignInInteractor$getCountDownTimerFlow$1", f = "SignInInteractor.kt", l = {}, m = "invokeSuspend")
public final class CountDownTimerCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public long remaining;
    public final SignInInteractor owner;
    public CountDownTimerCollector(SignInInteractor signInInteractor, Continuation<? super CountDownTimerCollector> continuation) {
        super(2, (Continuation) continuation);
        this.owner = signInInteractor;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        long longValue = ((Number) p1).longValue();
        Continuation continuation = (Continuation) p2;
        CountDownTimerCollector countDownTimerCollectorVar = new CountDownTimerCollector(this.owner, continuation);
        countDownTimerCollectorVar.remaining = longValue;
        Unit unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(unit);
        owner.lastUpdated = countDownTimerCollectorVar.remaining;
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        CountDownTimerCollector countDownTimerCollectorVar = new CountDownTimerCollector(owner, (Continuation) completion);
        countDownTimerCollectorVar.remaining = ((Number) value).longValue();
        return (Continuation<Unit>) (Continuation) countDownTimerCollectorVar;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows if the resumed result is a failure. Otherwise `remaining`, for example 30,
        // becomes `owner.lastUpdated`.
        ResultKt.throwOnFailure($result);
        long longValue = this.remaining;
        owner.lastUpdated = longValue;
        return Unit.INSTANCE;
    }
}
