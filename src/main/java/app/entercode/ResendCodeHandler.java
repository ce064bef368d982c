package app.entercode;

import n8.u_2;

import z8.l_2;

public final class ResendCodeHandler extends l_2 implements y8.a_2 {
  public final EnterCodeFragment viewModel;

  @Override
  public final Object n() {
    EnterCodeViewModel model = this.viewModel.getViewModel();
    // The result of this call is discarded; n always returns u_2.a.
    u0.a_2.h(c.c_2.l(model), null, 0, new RequestCaptchaCoroutine(model, null), 3);
    return u_2.a;
  }

  public ResendCodeHandler(EnterCodeFragment fragment) {
    super(0);
    this.viewModel = fragment;
  }
}
