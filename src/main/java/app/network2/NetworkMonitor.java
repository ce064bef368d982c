/*
 * Connectivity source: isOnline polls on demand, Listener receives pushed changes, and stop ends
 * monitoring.
 */
package app.network2;

public interface NetworkMonitor {

    boolean isOnline();

    void stop();

    public interface Listener {
        void onAvailabilityChanged(boolean z);
    }
}
