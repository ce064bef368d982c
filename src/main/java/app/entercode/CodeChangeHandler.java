package app.entercode;

import n8.u_2;

import nb.p_2;

import z8.l_2;

public final class CodeChangeHandler extends l_2 implements y8.l_2 {
  public final EnterCodeFragment viewModel;

  @Override
  public final Object J(Object p1) {
    String it = (String)p1;
    z8.j_2.d(it, "it");
    EnterCodeFragment fragment = this.viewModel;
    // Every call sends the converted text to the view model; no length or format check happens
    // here.
    fragment.getViewModel().sendCode(p_2.b1(it).toString());
    return u_2.a;
  }

  public CodeChangeHandler(EnterCodeFragment fragment) {
    super(1);
    this.viewModel = fragment;
  }
}
