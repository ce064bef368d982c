/*
 * Describes the nested shape of a geocoder JSON reply: response holds GeoObjectCollection, which
 * holds a featureMember list. Each entry in that list wraps a GeoObject with metadata and a Point
 * carrying a pos string. The metadata holds precision, text, kind and an address, which has a
 * country code, formatted text and name/value components. Every property is nullable, so no key is
 * required. @Json(name) maps the capitalized or snake_case keys to Kotlin names, and
 * @JsonClass(generateAdapter = true) makes Moshi use an adapter class named after the type, with
 * nested names joined by underscores.
 */
package com.melrovio.il.screens.pickupPoints

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class YandexGeocoderAddress(
        val response: Response?
) {
    @JsonClass(generateAdapter = true)
    class Response(
            @Json(name = "GeoObjectCollection") val geoObjectCollection: GeoObjectCollection?
    ) {
        @JsonClass(generateAdapter = true)
        class GeoObjectCollection(
                val featureMember: List<GeoObjectContainer>?
        )

        @JsonClass(generateAdapter = true)
        class GeoObjectContainer(
                @Json(name = "GeoObject") val geoObject: GeoObject?
        ) {
            @JsonClass(generateAdapter = true)
            class GeoObject(
                    val metaDataProperty: MetaDataProperty?,
                    @Json(name = "Point") val point: Point?
            ) {
                @JsonClass(generateAdapter = true)
                class MetaDataProperty(
                        @Json(name = "GeocoderMetaData") val geocoderMetaData: GeocoderMetaData?
                ) {
                    @JsonClass(generateAdapter = true)
                    class GeocoderMetaData(
                            val precision: String?,
                            val text: String?,
                            val kind: String?,
                            @Json(name = "Address") val address: Address?
                    ) {
                        @JsonClass(generateAdapter = true)
                        class Address(
                                @Json(name = "country_code") val countryCode: String?,
                                val formatted: String?,
                                @Json(name = "Components") val components: List<Component>?
                        ) {
                            @JsonClass(generateAdapter = true)
                            class Component(
                                    val name: String?,
                                    val value: String?
                            )
                        }
                    }
                }

                @JsonClass(generateAdapter = true)
                class Point(
                        val pos: String?
                )
            }
        }
    }
}
