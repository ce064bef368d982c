package app.util2;

import rb.o0_2;

/**
 * DispatcherHolder builds its main holder from the shared INSTANCE; n returns a static field of
 * o0_2.
 */
public final class MainDispatcherProvider extends z8.l_2 implements y8.a_2 {
    public static final MainDispatcherProvider INSTANCE;

    @Override
    public final Object n() {
        o0_2 dispatchers = o0_2.a;
        return o0_2.c;
    }

    static {
        MainDispatcherProvider instance = new MainDispatcherProvider();
        INSTANCE = instance;
    }

    public MainDispatcherProvider() {
        super(0);
    }
}
