package app.pickuppoint

import app.pickup.AddressComponentType
import app.prefs.AppPreferences
import auth.RequestExecutor
import com.melrovio.il.data.Coordinates
import com.melrovio.il.screens.pickupPoints.AddressPoint
import com.melrovio.il.screens.pickupPoints.YandexGeocoderAddress
import app.network.awaitResponse
import app.network.getBody
import app.network.toRequest
import okhttp3.OkHttpClient
import com.squareup.moshi.Moshi

class GeocoderRepository(
    private val moshi: Moshi,
    private val httpClient: OkHttpClient,
    appPreferences: AppPreferences
) {

    private val geocodeUrl = "https://geocode-maps.yandex.ru/1.x/?format=json&apikey=YOUR_API_KEY&lang=${appPreferences.language2}"

    suspend fun searchAddressesAt(coordinates: Coordinates): List<AddressPoint> {
        val url = "$geocodeUrl&geocode=${coordinates.longitude},${coordinates.latitude}"
        return try {
            val response = httpClient.newCall(url.toRequest()).awaitResponse()
            val addressResponse = moshi.adapter(YandexGeocoderAddress::class.java).fromJson(response.getBody().string())!!
            val features = addressResponse.response?.geoObjectCollection?.featureMember ?: return emptyList()
            features.map {
                val addressOfPoint = requireNotNull(it.geoObject?.metaDataProperty?.geocoderMetaData?.address)
                AddressPoint(
                    coordinates = Coordinates(coordinates.latitude, coordinates.longitude),
                    address = toAddressPoint(addressOfPoint)
                )
            }
        } catch (e: Throwable) {
          emptyList()
        }
    }

    suspend fun searchAddresses(
        query: String,
        type: AddressComponentType,
        coordinates: Coordinates,
        limit: Int,
    ): List<AddressPoint> {
        if (query.isBlank() || query.trim().length < 3) return emptyList()
        val url = "$geocodeUrl&geocode=\"${query.trim()}\"&kind=${type.value}&results=$limit${coordinates.longitude},${coordinates.latitude}"
        val request = url.toRequest()
        val response = httpClient.newCall(request).awaitResponse()

        val documentAdapter =
            moshi.adapter<YandexGeocoderAddress>(YandexGeocoderAddress::class.java)
        val addressPointFetched = RequestExecutor.execute(response.getBody(), documentAdapter)
        val features =
            addressPointFetched.response?.geoObjectCollection?.featureMember ?: return emptyList()
        return features.map {
            val addressOfPoint = requireNotNull(it.geoObject?.metaDataProperty?.geocoderMetaData?.address)
            val point = requireNotNull(it.geoObject?.point)
            // pos holds "longitude latitude"
            AddressPoint(
                coordinates = Coordinates(
                    longitude = point.pos?.split(' ')?.firstOrNull()?.toDoubleOrNull()
                        ?: 0.0,
                    latitude = point.pos?.split(' ')?.lastOrNull()?.toDoubleOrNull()
                        ?: 0.0
                ),
                address = toAddressPoint(addressOfPoint)
            )
        }
    }

    private fun toAddressPoint(address: YandexGeocoderAddress.Response.GeoObjectContainer.GeoObject.MetaDataProperty.GeocoderMetaData.Address): AddressPoint.Address {
        return AddressPoint.Address(
            country = address.components?.find { it.name == AddressComponentType.Country.value }?.value.orEmpty(),
            city = address.components?.find { it.name == AddressComponentType.Locality.value }?.value.orEmpty(),
            street = address.components?.find { it.name == AddressComponentType.Street.value }?.value.orEmpty(),
            building = address.components?.find { it.name == AddressComponentType.House.value }?.value.orEmpty(),
            entrance = address.components?.find { it.name == AddressComponentType.Entrance.value }?.value,
        )
    }
}
