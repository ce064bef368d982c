package app.util2;

/**
 * Each invoke casts the stored object to i9.w_2 and wraps it in a new i9.w_2.a_2.
 */
public final class WrapperProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final Object wrapped;

    @Override
    public final Object invoke() {
        return new i9.w_2.a_2<>((i9.w_2) this.wrapped);
    }

    public WrapperProvider(Object wrapped) {
        super(0);
        this.wrapped = wrapped;
    }
}
