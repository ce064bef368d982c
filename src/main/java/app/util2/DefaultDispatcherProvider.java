package app.util2;

import kotlinx.coroutines.Dispatchers;

/**
 * DispatcherHolder builds its default holder from the shared INSTANCE; invoke returns Dispatchers.Main.
 */
public final class DefaultDispatcherProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final DefaultDispatcherProvider INSTANCE;

    @Override
    public final Object invoke() {
        return Dispatchers.getMain();
    }

    static {
        DefaultDispatcherProvider instance = new DefaultDispatcherProvider();
        INSTANCE = instance;
    }

    public DefaultDispatcherProvider() {
        super(0);
    }
}
