/*
 * NetworkMonitor that reports online on every query and has nothing to stop, shared through one
 * static instance.
 */
package app.network2;

public final class AlwaysOnlineMonitor implements NetworkMonitor {
    public static final AlwaysOnlineMonitor instance = new AlwaysOnlineMonitor();

    @Override
    public final void stop() {
    }

    @Override
    public final boolean isOnline() {
        return true;
    }
}
