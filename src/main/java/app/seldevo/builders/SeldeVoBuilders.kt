package app.seldevo.builders

import app.cart.data.PublicKeyRepository
import app.chooseCountry.CountryRepository
import app.resources.StringResources
import app.seldevo.SeldeVoRepository
import app.seldevo.SeldeVoUseCase
import app.storage.LocalStorage
import app.util2.DispatcherHolder
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient

/*
 * The card form's repository and use case under the names the app component gives their parts
 * (imported by SeldeVoFragment).
 */

/** The card-linking API: [requestConfig] is the Moshi, [sessionStore] the local storage. */
@Suppress("FunctionName")
fun SeldeVoRepository(
    requestConfig: Moshi,
    httpClient: OkHttpClient,
    sessionStore: LocalStorage,
    publicKeyRepository: PublicKeyRepository
): SeldeVoRepository = app.seldevo.SeldeVoRepository(requestConfig, httpClient, sessionStore, publicKeyRepository)

/** The card-linking use case: dispatchers, the country and the strings under their component names. */
@Suppress("FunctionName")
fun SeldeVoUseCase(
    seldeVoRepository: SeldeVoRepository,
    settingsRepository: DispatcherHolder,
    settingsCache: CountryRepository,
    fileStorage: StringResources
): SeldeVoUseCase = app.seldevo.SeldeVoUseCase(seldeVoRepository, settingsRepository, settingsCache, fileStorage)
