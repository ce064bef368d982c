/*
 * Kotlin continuation for a suspended AuthUseCase call: when resumed it saves the outcome in
 * result and re-enters AuthUseCase.loadAccountData with itself as the only state.
 */
package auth;

import com.melrovio.il.data.AccountData_V0;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(f = "AuthUseCase.kt", l = {106, 118, 131}, m = "getAccountDataSynchronized", c = "com.melrovio.il.common.auth.AuthUseCase")
public final class AccountDataSynchronizedContinuation extends ContinuationImpl {
   public Object L$0;
   public AccountData_V0 L$1;
   public Object result;
   public int label;
   public final AuthUseCase this$0;

   public AccountDataSynchronizedContinuation(AuthUseCase useCase, Continuation<? super AccountDataSynchronizedContinuation> completion) {
      super((Continuation) completion);
      this.this$0 = useCase;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit of label marks the call as a resume; L$0 and L$1 are left as they
      // are.
      this.label |= Integer.MIN_VALUE;
      return AuthUseCase.loadAccountData(this.this$0, this);
   }
}
