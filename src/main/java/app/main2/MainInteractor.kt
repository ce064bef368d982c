/*
 * Supplies the main screen with cart badge counts, connectivity changes and a stream of screen
 * events. The events live in a MutableStateFlow that checkForceUpdate writes to, and checkUpdate,
 * the companion call and CheckUpdateLambda all lead to that same check. The check first emits the
 * redirect flags saved last time and then fetches the server configuration. It saves that
 * configuration's two redirect flags in preferences. Last, it emits either a redirect Visibility
 * event or an event chosen by comparing the hard-coded app version with the server's minimal
 * version.
 */
package app.main2

import app.network.NetworkManager
import app.prefs.AppPreferences
import app.cart.domain.BadgeCountProvider
import app.util2.ComparisonResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class MainInteractor(
    val repository: MainRepository,
    val cartBadgeSourceData: BadgeCountProvider,
    val networkManager: NetworkManager,
    val appPreferences: AppPreferences,
) {

    /**
     * Starts at Dismiss. As a StateFlow it keeps only the latest event and does not emit again a
     * value equal to the current one.
     */
    val events = MutableStateFlow<MainEvent>(MainEvent.Dismiss.INSTANCE)

    /** The number of items in the cart, for the cart tab's badge. */
    fun getCartData(): Flow<Int> = cartBadgeSourceData.badgeCount

    /** Whether the device is online; a new value on each change. */
    fun checkNetwork(): Flow<Boolean> = networkManager.observeConnectivity()

    /** Runs one force-update check for a connectivity value. */
    suspend fun checkUpdate(isOnline: Boolean) = CheckUpdateLambda(this).invoke(isOnline)

    /** The update, redirect and dismiss events of the main screen. */
    fun getMainEvents(): Flow<MainEvent> = events

    companion object {
        /** The check as a static call, for [CheckUpdateContinuation]. */
        @JvmStatic
        suspend fun checkForceUpdate(interactor: MainInteractor) = interactor.checkForceUpdate()
    }

    suspend fun checkForceUpdate() {
        // Emits the redirect flags stored by the previous successful check before the network
        // call, so the screen can react without waiting for it.
        if (appPreferences.isLiteRedirectEnabled()) {
            events.emit(
                MainEvent.Visibility(
                    appPreferences.isForceRedirectEnabled()
                )
            )
        }

        // A failed update check is ignored
        val latestForceUpdate = try {
            repository.getMinimalAppVersion()
        } catch (e: Exception) {
            // Returning here leaves the stored flags unchanged and emits no update event.
            return
        }

        val latestVersionCode = latestForceUpdate.minimalAppVersion

        val currentList = "1.3.93".split(Regex("\\."))
        val latestList = latestVersionCode.split(Regex("\\."))
        val maxPartsCount = maxOf(currentList.size, latestList.size)
        // The first differing segment decides; missing segments count as 0
        val lastSegmentsComparisonResult = (0 until maxPartsCount)
            .asSequence()
            .map {
                val currentVal =
                    if (it < currentList.size) currentList[it].toInt() else 0
                val lastVal =
                    if (it < latestList.size) latestList[it].toInt() else 0

                when {
                    currentVal > lastVal -> ComparisonResult.FIRST_BIGGER
                    currentVal < lastVal -> ComparisonResult.SECOND_BIGGER
                    else -> ComparisonResult.BOTH_EQUAL
                }
            }
            .firstOrNull { it != ComparisonResult.BOTH_EQUAL }
            ?: ComparisonResult.BOTH_EQUAL
        val isLastAppVersionGreater =
            lastSegmentsComparisonResult == ComparisonResult.SECOND_BIGGER

        // Saved so that the early emit at the start of the next check reads this configuration's
        // flags.
        appPreferences.prefs.edit().putBoolean(
            "lite_redirect_enabled", latestForceUpdate.enableLightSiteRedirect
        ).apply()
        appPreferences.prefs.edit().putBoolean(
            "force_redirect_enabled", latestForceUpdate.enableForceRedirect
        ).apply()

        // An enabled redirect takes precedence, and the version comparison result is then not
        // used.
        if (latestForceUpdate.enableLightSiteRedirect) {
            events.emit(
                MainEvent.Visibility(
                    latestForceUpdate.enableForceRedirect
                )
            )
        } else {
            // If the server version is newer, the event is Empty when forceUpdate is set and Retry
            // otherwise. If it is equal or older, the event is Dismiss.
            val updateScreenEvent = when {
                isLastAppVersionGreater -> when {
                    latestForceUpdate.forceUpdate -> MainEvent.Empty.INSTANCE
                    else -> MainEvent.Retry.INSTANCE
                }
                else -> MainEvent.Dismiss.INSTANCE
            }
            events.emit(updateScreenEvent)
        }
    }
}
