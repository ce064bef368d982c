/*
 * Supplies coroutine contexts under io, default and main names, each resolved once on first read.
 * The constructor wraps three shared provider functions in Kotlin lazy holders. Every getter and
 * alias reads one of those holders, so repeated calls return the same context.
 */
package app.util2;

public final class DispatcherHolder implements DispatcherProvider {
    /**
     * Kotlin lazy with no mode argument is synchronized, so each provider runs at most once, even
     * when threads race on the first read.
     */
    private final kotlin.Lazy ioDispatcher;
    private final kotlin.Lazy defaultDispatcher;
    private final kotlin.Lazy mainDispatcher;

    public final kotlin.coroutines.CoroutineContext getIoDispatcher() {
        return (kotlin.coroutines.CoroutineContext)this.ioDispatcher.getValue();
    }

    public final kotlin.coroutines.CoroutineContext getMainDispatcher() {
        return (kotlin.coroutines.CoroutineContext)this.mainDispatcher.getValue();
    }

    public final kotlin.coroutines.CoroutineContext getDefaultDispatcher() {
        return (kotlin.coroutines.CoroutineContext)this.defaultDispatcher.getValue();
    }

    /** The same three contexts under the shorter names that callers use. */
    @Override
    public final kotlin.coroutines.CoroutineContext io() {
        return getIoDispatcher();
    }

    /**
     * This alias and the ones below read the same holders as the getters, so every name for one
     * kind returns the identical context.
     */
    public final kotlin.coroutines.CoroutineContext ioDispatcher() {
        return getIoDispatcher();
    }

    public final kotlin.coroutines.CoroutineContext main() {
        return getMainDispatcher();
    }

    public final kotlin.coroutines.CoroutineContext mainDispatcher() {
        return getMainDispatcher();
    }

    public final kotlin.coroutines.CoroutineContext defaultDispatcher() {
        return getDefaultDispatcher();
    }

    /** DispatcherProvider.Default. */
    @Override
    public final kotlin.coroutines.CoroutineContext getDefault() {
        return getDefaultDispatcher();
    }

    public DispatcherHolder() {
        this.ioDispatcher = kotlin.LazyKt.lazy(IoDispatcherProvider.INSTANCE);
        this.defaultDispatcher = kotlin.LazyKt.lazy(DefaultDispatcherProvider.INSTANCE);
        this.mainDispatcher = kotlin.LazyKt.lazy(MainDispatcherProvider.INSTANCE);
    }
}
