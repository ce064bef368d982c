/*
 * Callback taking one String that sends the entered code, trimmed of surrounding whitespace, to
 * the view model of the given EnterCodeFragment, then returns Unit.
 */
package app.entercode;

import kotlin.Unit;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Lambda;

public final class CodeChangeHandler extends Lambda implements kotlin.jvm.functions.Function1 {
  public final EnterCodeFragment viewModel;

  @Override
  public final Object invoke(Object p1) {
    String it = (String)p1;
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
    EnterCodeFragment fragment = this.viewModel;
    // For example, "  1234 " is sent as "1234".
    fragment.getViewModel().sendCode(StringsKt.trim((CharSequence) it).toString());
    return Unit.INSTANCE;
  }

  public CodeChangeHandler(EnterCodeFragment fragment) {
    super(1);
    this.viewModel = fragment;
  }
}
