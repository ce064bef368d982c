/*
 * Tracks whether any network offers internet access, using ConnectivityManager. The constructor
 * registers a network callback. Each availability or loss event reruns checkNetworks, which
 * reports the overall result to the Listener. isOnline answers the same question on demand, and
 * stop unregisters the callback, which otherwise stays registered with the system service.
 */
package app.network2;

import android.annotation.SuppressLint;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import java.util.Objects;

@SuppressLint("MissingPermission")
public final class ConnectivityMonitor implements NetworkMonitor {
    public final ConnectivityManager connectivityManager;
    /**
     * Kept so stop can unregister the exact callback object that was registered.
     */
    public final ConnectivityCallback callback;
    public final Listener listener;

    private final class ConnectivityCallback extends ConnectivityManager.NetworkCallback {
        @Override
        public final void onAvailable(final Network network) {
            ConnectivityMonitor.checkNetworks(ConnectivityMonitor.this, network, true);
        }

        @Override
        public final void onLost(final Network network) {
            ConnectivityMonitor.checkNetworks(ConnectivityMonitor.this, network, false);
        }
    }

    // The changed network counts with its new state; every other network is checked for internet capability.
    public static final void checkNetworks(ConnectivityMonitor connectivityMonitor, Network network, boolean z) {
        // Each event rescans all networks rather than trusting the single event. So losing one
        // network while another with internet stays up still reports true.
        Network[] allNetworks = connectivityMonitor.connectivityManager.getAllNetworks();
        boolean z2 = false;
        for (Network network2 : allNetworks) {
            if (Objects.equals(network2, network)) {
                z2 = z;
            } else {
                NetworkCapabilities networkCapabilities = connectivityMonitor.connectivityManager.getNetworkCapabilities(network2);
                z2 = networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            }
            // Stops at the first network that counts as online. When the array is empty, the
            // listener is told false.
            if (z2) {
                break;
            }
        }
        // Called on every event even when the result is unchanged, so the listener can receive the
        // same value repeatedly.
        connectivityMonitor.listener.onAvailabilityChanged(z2);
    }

    public ConnectivityMonitor(ConnectivityManager connectivityManager, Listener listener) {
        this.connectivityManager = connectivityManager;
        this.listener = listener;
        ConnectivityCallback connectivityCallback = new ConnectivityCallback();
        this.callback = connectivityCallback;
        NetworkRequest build = new NetworkRequest.Builder().addCapability(12).build();
        // Registration happens inside the constructor, so events may reach the listener before the
        // caller has stored this monitor.
        connectivityManager.registerNetworkCallback(build, connectivityCallback);
    }

    @Override
    public final void stop() {
        // ConnectivityManager throws IllegalArgumentException for a callback that is not
        // registered, so stop should run once per monitor.
        this.connectivityManager.unregisterNetworkCallback(this.callback);
    }

    @Override
    public final boolean isOnline() {
        // Same scan as checkNetworks but without an event override; with no networks it returns
        // false.
        Network[] allNetworks = this.connectivityManager.getAllNetworks();
        boolean z = false;
        for (Network network : allNetworks) {
            NetworkCapabilities networkCapabilities = this.connectivityManager.getNetworkCapabilities(network);
            z = networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            if (z) {
                return true;
            }
        }
        return false;
    }
}
