package app.network

import android.content.Context
import android.net.Network
import android.net.NetworkInfo

/**
 * One report from a network stream. Two reports are equal when they are about the same network,
 * whatever their state, so a disconnect removes the earlier connect from NetworkManager's set.
 */
sealed interface NetworkChange {
    val isConnected: Boolean
}

/** A change seen through the NetworkCallback API (API 23+); the network is the identity. */
class NetworkStateChange(val network: Network?, override val isConnected: Boolean) : NetworkChange {
    override fun equals(other: Any?): Boolean = other is NetworkStateChange && other.network == network
    override fun hashCode(): Int = network?.hashCode() ?: 0
    override fun toString(): String = "NetworkStateChange(network=$network, isConnected=$isConnected)"
}

/** A change seen through the CONNECTIVITY_ACTION broadcast; the network type is the identity. */
@Suppress("DEPRECATION")
class NetworkInfoChange(val networkInfo: NetworkInfo) : NetworkChange {
    override val isConnected: Boolean get() = networkInfo.isConnected
    override fun equals(other: Any?): Boolean = other is NetworkInfoChange && other.networkInfo.type == networkInfo.type
    override fun hashCode(): Int = networkInfo.type
    override fun toString(): String = "NetworkInfoChange(type=${networkInfo.type}, isConnected=$isConnected)"
}

/** A source of network changes, registered while the connectivity flow is collected. */
interface NetworkStream {
    fun start(context: Context)
    fun stop(context: Context)
}
