/*
 * Listens for connectivity broadcasts and forwards each attached NetworkInfo to the producer
 * channel as a NetworkInfoChange. start registers the receiver and stop unregisters it, so stop
 * must only follow a start.
 */
package app.network

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.ConnectivityManager.CONNECTIVITY_ACTION
import android.net.NetworkInfo
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch

@SuppressLint("MissingPermission")
internal class CompatNetworkStream(val producer: ProducerScope<NetworkChange>) : BroadcastReceiver(), NetworkStream {

    @Suppress("DEPRECATION")
    override fun onReceive(context: Context?, intent: Intent?) {
        // Broadcasts without the network info extra are dropped. The send runs in a launched
        // coroutine because onReceive cannot suspend.
        intent?.getParcelableExtra<NetworkInfo>(ConnectivityManager.EXTRA_NETWORK_INFO)?.let { networkInfo ->
            producer.launch { producer.send(NetworkInfoChange(networkInfo)) }
        }
    }

    override fun stop(context: Context) {
        context.unregisterReceiver(this)
    }

    override fun start(context: Context) {
        context.registerReceiver(this, IntentFilter(CONNECTIVITY_ACTION))
    }
}
