package app.util2;

import kotlinx.coroutines.Dispatchers;

/**
 * DispatcherHolder builds its io holder from the shared INSTANCE; invoke returns Dispatchers.IO.
 */
public final class IoDispatcherProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final IoDispatcherProvider INSTANCE;

    @Override
    public final Object invoke() {
        return Dispatchers.getIO();
    }

    static {
        IoDispatcherProvider instance = new IoDispatcherProvider();
        INSTANCE = instance;
    }

    public IoDispatcherProvider() {
        super(0);
    }
}
