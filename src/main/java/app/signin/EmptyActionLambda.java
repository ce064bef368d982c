package app.signin;

import n8.Unit;

import z8.Lambda;

import y8.Function0;

/**
 * Shared no-op callback that only returns Unit.
 */
public final class EmptyActionLambda extends Lambda implements Function0 {
    public static final EmptyActionLambda INSTANCE = new EmptyActionLambda();

    public EmptyActionLambda() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
