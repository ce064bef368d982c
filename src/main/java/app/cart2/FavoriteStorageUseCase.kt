/*
 * Copies favourites stored on the server into the local favourites list once, with a preference
 * flag marking success. requestImport emits into a replayed signal. Each signal starts watching
 * connectivity, and each true value switches to the non-null account data. Each account value runs
 * the import with its token, and import failures other than cancellation are swallowed.
 * flatMapLatest cancels any earlier stage when a newer signal, connectivity change or account
 * arrives.
 */
package app.cart2

import android.util.Base64
import androidx.core.content.edit
import app.cart.RemoteConfigurationDataSource
import app.favorites2.FavoritesRepository
import app.network.NetworkManager
import app.prefs.AppPreferences
import app.product.ProductDataSource
import app.util.suppress
import app.util2.DispatcherHolder
import auth.AuthUseCase
import com.melrovio.il.storages.FavoriteItem
import com.melrovio.il.storages.StorageGet
import com.squareup.moshi.Types
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class FavoriteStorageUseCase(
    private val userStorageRepository: UserStorageRepository,
    private val authUseCase: AuthUseCase,
    private val appPreferences: AppPreferences,
    private val jsonDeserializer: CartJsonCodec,
    private val favoritesRepository: FavoritesRepository,
    private val productDataSource: ProductDataSource,
    private val remoteConfigurationDataSource: RemoteConfigurationDataSource,
    networkManager: NetworkManager,
    dispatchersProvider: DispatcherHolder) {

    /**
     * Replay 1 with DROP_OLDEST lets tryEmit always succeed and keeps only one pending request.
     */
    private val importRequests = MutableSharedFlow<Unit>(onBufferOverflow =
    BufferOverflow.DROP_OLDEST  , replay = 1)

    private val scope = CoroutineScope(dispatchersProvider.getMainDispatcher() + SupervisorJob())

    init {
       importRequests.flatMapLatest { _ ->
            flow {
                // Inside the flow builder, only true values from connectivity reach the next
                // flatMapLatest.
                networkManager.observeConnectivity()
                    .collect(FavoriteInitFilterCollector(this))
            }
        }.flatMapLatest { _ ->
            authUseCase.observeAccountData()
                .filterNotNull()
       }.onEach { accountData ->
            try {
                importFavorites(accountData.token)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                e.suppress()
            }
        }.catch {
           // After an error outside the import the collection ends for good, because launchIn
           // runs only once from init.
           it.suppress()
       }.launchIn(scope)
    }

    /** Asks for the one-time import of the favourites stored on the server (after sign-in, when online). */
    fun requestImport() {
        importRequests.tryEmit(Unit)
    }

    /** The main screen's name for [requestImport]. */
    fun importFavorites() = requestImport()

    private suspend fun importFavorites(userId: String) {
        val prefs = appPreferences.prefs
        // Once the flag is set, later triggers return here without a network call.
        if (prefs.getBoolean("favorite_import_key", false)) return
        val result = userStorageRepository.getData(userId, listOf(StorageGet("/profile/favourites")))

        // A non-zero state returns without setting the flag, so a later trigger tries again.
        if (result.state != 0) return
        // Items are collected in a set, so equal entries from several files count once.
        val serverFavoriteIds = mutableSetOf<FavoriteItem>()
        result.body?.forEach { data ->
            serverFavoriteIds.addAll(
                jsonDeserializer.moshi.adapter<List<FavoriteItem>>(
                    Types.newParameterizedType(List::class.java, FavoriteItem::class.java)
                )
                    .fromJson(
                        String(
                            Base64.decode(data.file, Base64.NO_WRAP),
                            Charsets.UTF_8
                        )
                    ) ?: emptyList()
            )
        }
        val products = productDataSource.getProducts(
            serverFavoriteIds.toList().map { it.productId }, remoteConfigurationDataSource.getCatalogParams(true)
        )
        favoritesRepository.saveFavorites(favoritesRepository.getFavorites().plus(products))
        // The flag is written only after the save, so a failure in any earlier step leaves the
        // import to be retried.
        prefs.edit { putBoolean("favorite_import_key", true) }
    }
}
