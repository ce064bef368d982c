/*
 * Fetches the remote configuration, which supplies delivery conditions such as the courier
 * threshold.
 */
package app.cart

import com.melrovio.il.global.model.RemoteConfiguration

class RemoteConfigTask(val viewModel: CartViewModel) {
    suspend fun invoke(): RemoteConfiguration {
        return viewModel.remoteConfigurationDataSource.getRemoteConfiguration()
    }
}
