/*
 * Imports the profile kept in the user's server storage into the local cart user data and delivery
 * choice, at most once, guarded by a boolean preference. Calls to requestImport push a trigger
 * into a replayed shared flow. A chain built in init turns each trigger into connectivity
 * observation and, while online, into account observation. Each non-null account's token runs
 * syncProfile on a main-dispatcher scope. syncProfile checks the flag, fetches and decodes the
 * stored profile, fills blank user fields, merges a pickup point and address into the cached
 * delivery data, then sets the flag.
 */
package app.cart2

import android.util.Base64
import androidx.core.content.edit
import androidx.fragment.app.Converters
import auth.AuthUseCase
import app.cart.domain.CartUseCase
import app.chooseCountry.CountryRepository
import app.pickup.DeliveryType
import app.network.NetworkManager
import app.pickuppoint.PickUpRepository
import app.prefs.AppPreferences
import app.util.suppress
import app.util2.DispatcherHolder
import com.melrovio.il.data.Coordinates
import com.melrovio.il.screens.pickupPoints.AddressPoint
import com.melrovio.il.screens.pickupPoints.DeliveryData
import com.melrovio.il.storages.CourierStorageItem
import com.melrovio.il.storages.ProfileStorageItem
import com.melrovio.il.storages.UserAddressStorageItem
import com.melrovio.il.storages.StorageGet
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ProfileStorageUseCase(
    private val userStorage: UserStorageRepository,
    private val authUseCase: AuthUseCase,
    private val appPreferences: AppPreferences,
    private val converters: Converters,
    private val pickUpPointRepository: PickUpRepository,
    private val countryInfoProvider: CountryRepository,
    private val cartUseCase: CartUseCase,
    networkManager: NetworkManager,
    dispatchersProvider: DispatcherHolder
) {

    /**
     * With replay 1 and DROP_OLDEST, tryEmit always succeeds and repeated requests collapse into
     * one pending value, which is kept even if it arrives before the chain starts collecting.
     */
    private val profileEvents = MutableSharedFlow<Unit>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    private val scope = CoroutineScope(dispatchersProvider.mainDispatcher + SupervisorJob())

    init {
        // Re-syncs the profile whenever connectivity or the signed-in account changes
        profileEvents
            .flatMapLatest {
                // flatMapLatest drops the previous connectivity observation on every new trigger,
                // so only one chain is active at a time.
                networkManager.observeConnectivity()
            }
            .flatMapLatest { isOnline ->
                if (isOnline) authUseCase.observeAccountData() else emptyFlow()
            }
            .onEach {
                try {
                    // A null account means nobody is signed in, so nothing is synced.
                    it?.let { account -> syncProfile(account.token) }
                } catch (e: CancellationException) {
                    // Rethrown so that cancellation by flatMapLatest stops the sync instead of
                    // being swallowed.
                    throw e
                } catch (e: Exception) {
                    // Other failures are swallowed so the collection keeps running, and the import
                    // flag stays unset, so the next account emission retries.
                    suppress(e)
                }
            }
            .catch {
                suppress(it)
            }
            .launchIn(scope)
    }

    /** Asks for the one-time import of the profile stored on the server (after sign-in, when online). */
    fun requestImport() {
        profileEvents.tryEmit(Unit)
    }

    /** The main screen's name for [requestImport]. */
    fun updateProfileData() = requestImport()

    // Imports the stored profile once; afterwards "profile_import_key" marks it as done
    private suspend fun syncProfile(token: String) {
        // Once the flag is true, every later trigger returns here without any network call.
        val isImported = appPreferences.prefs.getBoolean("profile_import_key", false)
        if (isImported) {
            return
        }

        val response = userStorage.getData(token, listOf(StorageGet("/profile/info")))
        // A non-zero state returns without setting the flag, so a later trigger tries again.
        if (response.state != 0) {
            return
        }

        // Only the first returned entry is read. Its file is Base64 without line wraps, and
        // malformed JSON throws into the catch in init.
        val info = response.body?.firstOrNull()?.let {
            // The stored file is UTF-8 JSON.
            Base64.decode(it.file, Base64.NO_WRAP).toString(Charsets.UTF_8).let { json ->
                converters.moshi.adapter(ProfileStorageItem::class.java).fromJson(json)
            }
        }
        // A missing body or an empty decode counts as nothing to import and is marked done.
        if (info == null) {
            appPreferences.prefs.edit {
                putBoolean("profile_import_key", true)
            }
            return
        }

        // If the pickup point list fails, the sync continues with an empty list instead of
        // aborting.
        val pickUps = try {
            pickUpPointRepository.getPickUpPoints()
        } catch (e: Exception) {
            emptyList()
        }

        // The primary address is preferred, then the first one. With no addresses the result is
        // null and no address point is built.
        val address = info.addresses.addresses.firstOrNull { it.isPrimary }
            ?: info.addresses.addresses.firstOrNull()

        val addressPoint = address?.let {
            AddressPoint(
                coordinates = Coordinates(latitude = it.latitude, longitude = it.longitude),
                address = AddressPoint.Address(
                    city = converters.resourceProvider.getString(
                        converters.countryInfo.findCountry(info.country).nameRes
                    ),
                    locality = it.city,
                    street = it.street,
                    entrance = it.entrance,
                    floor = it.buildFloor,
                    intercom = it.doorphoneCode,
                    apartment = it.flat,
                    house = it.home
                )
            )
        }

        val countryInfo = countryInfoProvider.getCurrentCountry()
        val user = cartUseCase.getUserData()
        val address2 = addressPoint?.address
        // Set when the address is taken from the stored profile; the related fields are then reset
        var addressFromProfile = false
        // Each field is taken from the profile only when the local value is blank, so data the
        // user already entered always wins.
        val profileUser = user.copy(
            phone = user.phone.ifBlank { info.phone.toString() },
            name = user.name.ifBlank { info.name },
            surname = user.surname.ifBlank { info.surname },
            email = user.email.ifBlank {
                info.email ?: ""
            },
            address = user.address.ifBlank {
                if (address2 == null) null else {
                    // The profile address is used only for the same country, compared
                    // case-insensitively, so "IL" matches "il".
                    if (countryInfo.code.lowercase() == info.country.lowercase()) {
                        addressFromProfile = true
                        address2.fullAddress
                    } else null
                }
            } ?: "",
            region = if (addressFromProfile) address2?.locality ?: "" else user.region,
            zipCode = if (addressFromProfile) "" else user.zipCode,
            itn = user.itn.ifBlank { info.tin }
        )

        cartUseCase.saveUserData(profileUser)

        // With no cached delivery data, a fresh one starts in pickup-point mode for the current
        // country.
        val deliveryData = pickUpPointRepository.getDeliveryDataCache() ?: DeliveryData(
            pickupPoint = null,
            addressPoint = null,
            selectedMode = DeliveryType.PickupPoint,
            country = countryInfo
        )
        // An already chosen pickup point is kept. Otherwise one is matched from the profile and
        // its details are fetched, and any error yields null.
        val pickupPoint = if (deliveryData.pickupPoint == null)
            try {
                converters.pickUps(info, pickUps)?.let { pickUpPoint ->
                    pickUpPointRepository.getPickUpPointsDetails(listOf(pickUpPoint.id))?.firstOrNull()
                }
            } catch (e: Throwable) {
                null
            }
        else deliveryData.pickupPoint

        // A cached address wins. The profile address is used only if its full address text is not
        // blank.
        val finalAddressPoint = deliveryData.addressPoint ?: if (addressPoint?.address?.fullAddress.isNullOrBlank()) null else addressPoint
        // When there is neither an address nor a pickup point, the delivery data is left
        // untouched.
        val merged = if (finalAddressPoint == null && pickupPoint == null) {
            null
        } else {
            deliveryData
                .copy(pickupPoint = pickupPoint)
                .copy(addressPoint = finalAddressPoint)
        }

        if (merged != null) {
            pickUpPointRepository.setDeliveryData(merged)
        }

        // The flag is set only after every step succeeded, so an exception before this point
        // leaves the import open for retry.
        appPreferences.prefs.edit {
            putBoolean("profile_import_key", true)
        }
    }
}

/** The stored profile's courier addresses (each with its coordinates and whether it is primary). */
private val UserAddressStorageItem.addresses: List<CourierStorageItem>
    get() = courier

/** The whole address as the address form shows it: the country, the city, then the details. */
private val AddressPoint.Address.fullAddress: String
    get() = toString()
