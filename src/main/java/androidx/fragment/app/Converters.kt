package androidx.fragment.app

import app.chooseCountry.CountryRepository
import app.resources.StringResources
import com.melrovio.il.screens.pickupPoints.PickUpPoint
import com.melrovio.il.storages.ProfileStorageItem
import com.squareup.moshi.Moshi

/**
 * An app class under a library package: what the profile import (app.cart2.ProfileStorageUseCase)
 * needs to turn the profile stored on the server into local data: the countries, the JSON codec
 * and the app's strings, and the lookup of the stored pick-up point.
 */
class Converters(
    @JvmField val countryInfo: CountryRepository,
    @JvmField val moshi: Moshi,
    @JvmField val resourceProvider: StringResources
) {
    /**
     * The stored profile's pick-up point among the loaded ones: the primary one, else the first
     * stored; null when none is stored or it is not among [pickUps].
     */
    fun pickUps(info: ProfileStorageItem, pickUps: List<PickUpPoint>): PickUpPoint? {
        val stored = info.addresses.pickUpPoints
        val officeId = (stored.firstOrNull { it.isPrimary } ?: stored.firstOrNull())?.officeId ?: return null
        return pickUps.firstOrNull { it.id == officeId }
    }
}
