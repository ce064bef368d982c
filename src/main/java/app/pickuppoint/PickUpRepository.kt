/*
 * Fetches pick-up points, point details and the office for a coordinate pair from the
 * delivery-points HTTP API. It also keeps two file caches: a point list per language and the
 * user's delivery choice per country. The delivery choice is held in memory in deliveryData, which
 * getDeliveryDataCache fills from the file and setDeliveryData updates together with preferences,
 * the remote configuration cache and the file. getPickUpPointsCache falls back to the older
 * PickUpPoint_V0 shape on JsonDataException and rewrites the file in the current shape.
 */
package app.pickuppoint

import app.chooseCountry.CountryRepository
import app.checkout.Country
import app.checkout.DeliveryDataV0
import app.checkout.DeliveryDataV1
import app.cart.RemoteConfigurationDataSource
import app.pickup.DeliveryType
import app.prefs.AppPreferences
import app.storage.LocalStorage
import app.network.execute
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.melrovio.il.data.Coordinates
import com.melrovio.il.data.PickUpPoint_V0
import com.melrovio.il.screens.pickupPoints.DeliveryData
import com.melrovio.il.screens.pickupPoints.OfficeIdDto
import com.melrovio.il.screens.pickupPoints.PickUpPoint
import com.melrovio.il.screens.pickupPoints.PickUpPointDetail
import app.network.await
import app.network.createRequest
import app.network.requireResponseBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class PickUpRepository(
	private val countryInfoProvider: CountryRepository,
	private val localStorage: LocalStorage,
	private val moshi: Moshi,
	private val client: OkHttpClient,
	private val appPreferences: AppPreferences,
	private val remoteConfigurationDataSource: RemoteConfigurationDataSource,
) {

	/**
	 * Last delivery choice read or written; getDeliveryDataCache returns it only while its country
	 * equals the current country.
	 */
	var deliveryData: DeliveryData? = null

	/**
	 * Latitude and longitude go into the URL as path segments, and only the officeId field of the
	 * parsed response is returned.
	 */
	suspend fun getCourierHostPoint(coordinates: Coordinates): Long {
		val url =
			"https://delivery-points.example/api/v1/pvz-by-delivery-point/${coordinates.latitude}/${coordinates.longitude}"
		return client.newCall(createRequest(url)).await().requireResponseBody()
			.execute(moshi.adapter(OfficeIdDto::class.java)).officeId
	}

	suspend fun getDeliveryDataCache(): DeliveryData? {
		// The in-memory value of the current country wins; the file is read only while deliveryData is
		// null or of another country, and setDeliveryData replaces it.
		val forCountry = countryInfoProvider.currentCountry
		deliveryData?.takeIf { it.country == forCountry }?.let { return it }
		val fileName = getUserPositionFileName(forCountry)
		try {
			// A file with empty content, or one whose parse throws, gives null, which is stored
			// and returned; since deliveryData is then null, the next call reads the file again.
			val deliveryDataCache = localStorage.readFile(fileName).takeIf(String::isNotEmpty)?.let {
				try {
					localStorage.moshi.adapter(DeliveryData::class.java).fromJson(it)
				} catch (e: Exception) {
					null
				}
			}
			deliveryData = deliveryDataCache
			return deliveryData
		} catch (e: JsonDataException) {
			try {
				localStorage.readFile(fileName).takeIf(String::isNotEmpty)?.let {
					try {
						localStorage.moshi.adapter(DeliveryDataV1::class.java).fromJson(it)
					} catch (e: Exception) {
						null
					}
				}
				// Returns a pick-up point DeliveryData for the current country with its first two
				// arguments null, without storing it in deliveryData or the file.
				return DeliveryData(null, null, DeliveryType.PickupPoint, forCountry)
			} catch (e: JsonDataException) {
				localStorage.readFile(fileName).takeIf(String::isNotEmpty)?.let {
					try {
						localStorage.moshi.adapter(DeliveryDataV0::class.java).fromJson(it)
					} catch (e: Exception) {
						null
					}
				}
				// Unlike the branch above, this default is persisted: setDeliveryData writes it to
				// the current country's file and updates the preferences.
				return DeliveryData(null, null, DeliveryType.PickupPoint, forCountry).apply {
					deliveryData = this
					setDeliveryData(this)
				}
			}
		}
	}

	suspend fun getPickUpPoints(): List<PickUpPoint> {
		val url = "https://delivery-points.example/api/v1/wbx/pvz/all"
		val response = client.newCall(createRequest(url)).await().requireResponseBody()
		// use closes the response body after parsing; the !! throws if the body is the JSON
		// literal null.
		return response.use { moshi.adapter<List<PickUpPoint>>(
			Types.newParameterizedType(
				List::class.java,
				PickUpPoint::class.java
			)
		).fromJson(response.source())!! }
	}

	suspend fun getPickUpPointsCache(): List<PickUpPoint> {
		try {
			val result = localStorage.readFile(getPickUpPointsFileName()).takeIf(String::isNotEmpty)?.let {
				localStorage.moshi.adapter<List<PickUpPoint>>(
					Types.newParameterizedType(
						List::class.java,
						PickUpPoint::class.java
					)
				).fromJson(it)
			}
			// An empty file or a null parse result falls through to the empty list below.
			if (result != null) return result
		} catch (e: JsonDataException) {
			return localStorage.readFile(getPickUpPointsFileName()).takeIf(String::isNotEmpty)?.let {
				localStorage.moshi.adapter<List<PickUpPoint_V0>>(
					Types.newParameterizedType(List::class.java, PickUpPoint_V0::class.java)
				).fromJson(it)
			}.orEmpty().map {
				// Each old record maps to the new shape: coordinates become a [latitude,
				// longitude] list, officeId becomes a Long, the third argument is fixed at 1, and
				// the country is always Kyrgyzstan's code.
				PickUpPoint(
					listOf(it.coordinates.latitude, it.coordinates.longitude),
					it.officeId.toLong(),
					1,
					it.officeAddress,
					Country.KYRGYZSTAN.code
				)
			}.also { list -> savePickUpPointsCache(list) }
		}
		return emptyList()
	}

	suspend fun getPickUpPointsDetails(pickUpsId: List<Long>): List<PickUpPointDetail> {
		val mediaType = "application/json".toMediaTypeOrNull()
		// The ids are sent as a JSON array, e.g. [12, 34]; javaObjectType gives Moshi the boxed
		// Long element type that a List holds.
		val body = moshi.adapter<List<Long>>(
			Types.newParameterizedType(List::class.java, Long::class.javaObjectType)
		).toJson(pickUpsId).toRequestBody(mediaType)

		val response = client.newCall(
			Request.Builder()
				.url("https://delivery-points.example/api/v1/pvz")
				.method("POST", body)
				.build()
		).await().requireResponseBody()
		return response.use { moshi.adapter<List<PickUpPointDetail>>(
			Types.newParameterizedType(List::class.java, PickUpPointDetail::class.java)
		).fromJson(response.source())!! }
	}

	suspend fun setDeliveryData(value: DeliveryData?) {
		deliveryData = value
		// When value is null, the current country is used, so that country's file is deleted below
		// and the delivery preference becomes an empty string.
		val newCountry = value?.country ?: countryInfoProvider.currentCountry

		appPreferences.setCountryCode(newCountry.code)
		appPreferences.setDelivery(value?.selectedMode?.value.orEmpty())

		// Cleared after the country and delivery preferences change.
		remoteConfigurationDataSource.clearCache()

		if (value != null) {
			localStorage.writeFile(
				getUserPositionFileName(newCountry),
				localStorage.moshi.adapter(DeliveryData::class.java).toJson(value),
			)
		} else {
			localStorage.deleteFile(getUserPositionFileName(newCountry))
		}
	}

	suspend fun savePickUpPointsCache(pickUpPoints: List<PickUpPoint>) {
		val result = localStorage.moshi.adapter<List<PickUpPoint>>(
			Types.newParameterizedType(
				List::class.java,
				PickUpPoint::class.java
			)
		).toJson(pickUpPoints)

		localStorage.writeFile(getPickUpPointsFileName(), result)
	}

	private fun getPickUpPointsFileName(): String {
		// Keyed by language, so a language value L reads and writes L_pick_up_points.txt.
		return appPreferences.getLanguage2() + "_pick_up_points.txt"
	}

	private fun getUserPositionFileName(country: Country): String {
		// Keyed by country code, so each country keeps its own saved delivery choice.
		return country.code + "_user_position.txt"
	}
}
