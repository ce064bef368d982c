package app.util2;

import kotlinx.coroutines.Dispatchers;

/**
 * DispatcherHolder builds its main holder from the shared INSTANCE; invoke returns Dispatchers.IO.
 */
public final class MainDispatcherProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final MainDispatcherProvider INSTANCE;

    @Override
    public final Object invoke() {
        return Dispatchers.getIO();
    }

    static {
        MainDispatcherProvider instance = new MainDispatcherProvider();
        INSTANCE = instance;
    }

    public MainDispatcherProvider() {
        super(0);
    }
}
