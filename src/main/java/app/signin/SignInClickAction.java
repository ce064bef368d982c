/*
 * Callback for the sign-in action. It reads the phone field's current text as a string and asks
 * the sign-in view model to start sign-in with that phone number, then returns `Unit`.
 */
package app.signin;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class SignInClickAction extends Lambda implements Function0 {
    public final SignInFragment owner;
    public SignInClickAction(SignInFragment signInFragment) {
        super(0);
        this.owner = signInFragment;
    }

    @Override
    public final Object invoke() {
        SignInViewModel viewModel = this.owner.getViewModel();
        final String valueOf = String.valueOf(this.owner.getBinding().phoneInput.getText());
        viewModel.signInWithPhone(valueOf);
        return Unit.INSTANCE;
    }
}
