package app.entercode;

@t8.e_2(
    f = "EnterCodeViewModel.kt",
    l = 169,
    m = "handleAuthSuccess",
    c = "com.melrovio.il.screens.entercode.EnterCodeViewModel"
)
public final class HandleAuthSuccessContinuation extends t8.c_2 {
  public EnterCodeViewModel L$0;
  public Object result;
  public int label;
  public final EnterCodeViewModel owner;

  @Override
  public final Object l(Object result) {
    this.result = result;
    // Integer.MIN_VALUE sets only the top bit of label; the lower bits keep their value.
    this.label |= Integer.MIN_VALUE;
    return EnterCodeViewModel.handleAuthSuccess(this.owner, null, null, this);
  }

  public HandleAuthSuccessContinuation(EnterCodeViewModel owner, r8.d_2<? super HandleAuthSuccessContinuation> continuation) {
    super((r8.d_2) continuation);
    this.owner = owner;
  }
}
