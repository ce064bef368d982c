package app.util2;

import rb.o0_2;

/**
 * DispatcherHolder builds its io holder from the shared INSTANCE; n returns a static field of
 * o0_2.
 */
public final class IoDispatcherProvider extends z8.l_2 implements y8.a_2 {
    public static final IoDispatcherProvider INSTANCE;

    @Override
    public final Object n() {
        o0_2 dispatchers = o0_2.a;
        return o0_2.b;
    }

    static {
        IoDispatcherProvider instance = new IoDispatcherProvider();
        INSTANCE = instance;
    }

    public IoDispatcherProvider() {
        super(0);
    }
}
