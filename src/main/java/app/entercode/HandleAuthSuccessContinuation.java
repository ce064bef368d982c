/*
 * Saved coroutine state for EnterCodeViewModel.handleAuthSuccess: it keeps the resumed result, a
 * state label and a saved view model, and resuming calls handleAuthSuccess again with itself as
 * the continuation.
 */
package app.entercode;

@kotlin.coroutines.jvm.internal.DebugMetadata(
    f = "EnterCodeViewModel.kt",
    l = 169,
    m = "handleAuthSuccess",
    c = "com.melrovio.il.screens.entercode.EnterCodeViewModel"
)
public final class HandleAuthSuccessContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
  public EnterCodeViewModel L$0;
  public Object result;
  public int label;
  public final EnterCodeViewModel owner;

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Setting the sign bit of label tells handleAuthSuccess it is being resumed, not freshly
    // called.
    this.label |= Integer.MIN_VALUE;
    return EnterCodeViewModel.handleAuthSuccess(this.owner, null, null, this);
  }

  public HandleAuthSuccessContinuation(EnterCodeViewModel owner, kotlin.coroutines.Continuation<? super HandleAuthSuccessContinuation> continuation) {
    super((kotlin.coroutines.Continuation) continuation);
    this.owner = owner;
  }
}
