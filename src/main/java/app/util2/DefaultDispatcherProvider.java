package app.util2;

import rb.o0_2;

/**
 * DispatcherHolder builds its default holder from the shared INSTANCE; n returns wb.o_2.a, not a
 * field of o0_2.
 */
public final class DefaultDispatcherProvider extends z8.l_2 implements y8.a_2 {
    public static final DefaultDispatcherProvider INSTANCE;

    @Override
    public final Object n() {
        o0_2 dispatchers = o0_2.a;
        return wb.o_2.a;
    }

    static {
        DefaultDispatcherProvider instance = new DefaultDispatcherProvider();
        INSTANCE = instance;
    }

    public DefaultDispatcherProvider() {
        super(0);
    }
}
