/*
 * Three-argument suspend lambda that returns its second argument, the AccountData, unchanged.
 * invoke builds a fresh instance per call and returns the data directly without suspending.
 */
package profile;

import com.melrovio.il.common.auth.AccountData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

@DebugMetadata(c = "com.melrovio.il.screens.profile.ProfileInteractor$profileFlow$2", f = "ProfileInteractor.kt", l = {}, m = "invokeSuspend")
public final class ProfileFlowSuspend extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public AccountData data;

    public ProfileFlowSuspend(Continuation<? super ProfileFlowSuspend> continuation) {
        super(3, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The first argument is ignored, and the third must be the Continuation.
        AccountData accountData = (AccountData) obj2;
        Continuation continuation = (Continuation) obj3;
        ProfileFlowSuspend profileFlowSuspend = new ProfileFlowSuspend(continuation);
        profileFlowSuspend.data = accountData;
        // Unit is not a failure result, so throwOnFailure does not throw here.
        kotlin.ResultKt.throwOnFailure(Unit.INSTANCE);
        return profileFlowSuspend.data;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        return this.data;
    }
}
