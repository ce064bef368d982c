/*
 * Receives the captcha answer the user typed and strips surrounding whitespace, so " ab12 "
 * becomes "ab12". It then asks the sign-in view model to sign in with the phone field's current
 * text and that answer.
 */
package app.signin;

import kotlin.Unit;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

public final class CaptchaInputHandler extends Lambda implements Function1 {
    public final SignInFragment owner;
    public CaptchaInputHandler(SignInFragment signInFragment) {
        super(1);
        this.owner = signInFragment;
    }

    @Override
    public final Object invoke(Object p1) {
        String it = (String) p1;
        final SignInViewModel viewModel = this.owner.getViewModel();
        String valueOf = String.valueOf(this.owner.getBinding().phoneInput.getText());
        final String trim = StringsKt.trim(it).toString();
        viewModel.signInWithCode(valueOf, trim);
        return Unit.INSTANCE;
    }
}
