/*
 * Zero-argument callback that launches RequestCaptchaCoroutine in the viewModelScope of the
 * fragment's view model, so the request runs without blocking the caller and is cancelled when
 * that view model is cleared.
 */
package app.entercode;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

public final class ResendCodeHandler extends Lambda implements kotlin.jvm.functions.Function0 {
  public final EnterCodeFragment viewModel;

  @Override
  public final Object invoke() {
    // The view model is read on each call, not captured when the handler is built.
    EnterCodeViewModel model = this.viewModel.getViewModel();
    // The result of this call is discarded; invoke always returns Unit.INSTANCE.
    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(model), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RequestCaptchaCoroutine(model, null));
    return Unit.INSTANCE;
  }

  public ResendCodeHandler(EnterCodeFragment fragment) {
    super(0);
    this.viewModel = fragment;
  }
}
