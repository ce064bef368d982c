/*
 * Turns the platform network stream into a flow of one connected flag. The stream type is chosen
 * by API level, started when the flow is collected and stopped when collection ends. Each change
 * is added to or removed from a set, and the flag is whether that set is non-empty, emitted only
 * when it changes.
 */
package app.network

import android.content.Context
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class NetworkManager(private val context: Context) {


    @OptIn(ExperimentalCoroutinesApi::class)
    fun observeConnectivity(): Flow<Boolean> = flow {
        // A new set is created for each collection, so collectors never share state.
        val connectedNetworks = mutableSetOf<NetworkChange>()

        emitAll(callbackFlow<NetworkChange> {
            val networkStream: NetworkStream = when (VERSION.SDK_INT >= VERSION_CODES.M) {
                true -> {
                    MarshmallowNetworkStream(this)
                }
                else -> CompatNetworkStream(this)
            }
            networkStream.start(context)

            awaitClose {
                networkStream.stop(context)
            }

        }
            // Connected as long as at least one network is reported as connected
            .map { networkChange ->
                when (networkChange.isConnected) {
                    true -> connectedNetworks += networkChange
                    else -> connectedNetworks -= networkChange
                }
                // For example, a connected change followed by an equal disconnected one empties
                // the set, so true is emitted and then false.
                connectedNetworks.isNotEmpty()
            }
            .distinctUntilChanged())
    }
}
