/*
 * Tracks networks that offer internet capability through a registered network callback, turning
 * each available or lost network into a NetworkStateChange sent to the producer channel. start
 * registers the callback and then reports the current active network once. stop unregisters the
 * same callback instance, so it must follow a start.
 */
package app.network

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.NetworkRequest.Builder
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch

@RequiresApi(Build.VERSION_CODES.M)
@SuppressLint("MissingPermission")
internal class MarshmallowNetworkStream(val producer: ProducerScope<NetworkChange>) : NetworkCallback(),
    NetworkStream {

    /**
     * Only networks with the internet capability trigger onAvailable and onLost on this callback.
     */
    val request: NetworkRequest =
        Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build()

    override fun stop(context: Context) {
        val manager = ContextCompat.getSystemService(context, ConnectivityManager::class.java)!!
        manager.unregisterNetworkCallback(this)
    }

    override fun start(context: Context) {
        val manager = ContextCompat.getSystemService(context, ConnectivityManager::class.java)!!
        manager.registerNetworkCallback(request, this)
        // Report the current state right away, callbacks only fire on changes
        manager.activeNetwork.also { network ->
            notifyNetwork(network, manager.activeNetworkInfo?.isConnected ?: false)
        }
    }

    private fun notifyNetwork(network: Network?, isConnected: Boolean) {
        // Each send runs in its own coroutine because callbacks cannot suspend, so a full channel
        // never blocks the callback thread.
        producer.launch { producer.send(NetworkStateChange(network, isConnected)) }
    }

    override fun onAvailable(network: Network) {
        notifyNetwork(network, true)
    }

    override fun onLost(network: Network) {
        notifyNetwork(network, false)
    }
}
