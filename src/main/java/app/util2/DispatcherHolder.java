package app.util2;

/**
 * Each getter returns getValue of a holder built from the matching provider singleton; the three
 * differ only in which holder they read.
 */
public final class DispatcherHolder {
    public final n8.m ioDispatcher;
    public final n8.m defaultDispatcher;
    public final n8.m mainDispatcher;

    public final r8.f_2 getIoDispatcher() {
        return (r8.f_2)this.ioDispatcher.getValue();
    }

    public final r8.f_2 getMainDispatcher() {
        return (r8.f_2)this.mainDispatcher.getValue();
    }

    public final r8.f_2 getDefaultDispatcher() {
        return (r8.f_2)this.defaultDispatcher.getValue();
    }

    public DispatcherHolder() {
        this.ioDispatcher = new n8.m<>(IoDispatcherProvider.INSTANCE);
        this.defaultDispatcher = new n8.m<>(DefaultDispatcherProvider.INSTANCE);
        this.mainDispatcher = new n8.m<>(MainDispatcherProvider.INSTANCE);
    }
}
