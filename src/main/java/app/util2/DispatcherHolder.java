package app.util2;

/**
 * Each getter returns getValue of a holder built from the matching provider singleton; the three
 * differ only in which holder they read.
 */
public final class DispatcherHolder {
    public final kotlin.Lazy ioDispatcher;
    public final kotlin.Lazy defaultDispatcher;
    public final kotlin.Lazy mainDispatcher;

    public final kotlin.coroutines.CoroutineContext getIoDispatcher() {
        return (kotlin.coroutines.CoroutineContext)this.ioDispatcher.getValue();
    }

    public final kotlin.coroutines.CoroutineContext getMainDispatcher() {
        return (kotlin.coroutines.CoroutineContext)this.mainDispatcher.getValue();
    }

    public final kotlin.coroutines.CoroutineContext getDefaultDispatcher() {
        return (kotlin.coroutines.CoroutineContext)this.defaultDispatcher.getValue();
    }

    /** The io holder under the short name the repositories and screens call. */
    public final kotlin.coroutines.CoroutineContext io() {
        return getIoDispatcher();
    }

    public DispatcherHolder() {
        this.ioDispatcher = kotlin.LazyKt.lazy(IoDispatcherProvider.INSTANCE);
        this.defaultDispatcher = kotlin.LazyKt.lazy(DefaultDispatcherProvider.INSTANCE);
        this.mainDispatcher = kotlin.LazyKt.lazy(MainDispatcherProvider.INSTANCE);
    }
}
