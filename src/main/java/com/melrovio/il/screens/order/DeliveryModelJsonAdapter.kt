/*
 * Converts DeliveryModel to and from a JSON object whose nine keys match the property names, all
 * read and written through one shared String adapter. Writing emits the keys in constructor order.
 * Reading accepts them in any order and skips unknown keys. It rejects a JSON null for any field
 * and, once the object closes, rejects the first absent field before building the model. Failures
 * surface as exceptions from Moshi's Util helpers rather than as a null result.
 */
package com.melrovio.il.screens.order


import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.`internal`.Util

class DeliveryModelJsonAdapter(moshi: Moshi) : JsonAdapter<DeliveryModel>() {
    /**
     * Key order here fixes the indices selectName returns, so 0 is phone and 8 is address; adding
     * or moving a key means renumbering the when branches in fromJson to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "phone",
        "email",
        "name",
        "service",
        "zip",
        "city",
        "region",
        "country",
        "address"
    )
    /**
     * One String adapter serves all nine fields; the "phone" name passed to Moshi only tags the
     * lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "phone")

    /**
     * Writes all nine keys in a fixed order, and because every property is a non-null String no
     * key is left out; a null model is refused rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: DeliveryModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("phone")
        stringAdapter.toJson(writer, value_.phone)
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("service")
        stringAdapter.toJson(writer, value_.service)
        writer.name("zip")
        stringAdapter.toJson(writer, value_.zip)
        writer.name("city")
        stringAdapter.toJson(writer, value_.city)
        writer.name("region")
        stringAdapter.toJson(writer, value_.region)
        writer.name("country")
        stringAdapter.toJson(writer, value_.country)
        writer.name("address")
        stringAdapter.toJson(writer, value_.address)
        writer.endObject()
    }

    /**
     * Collects each field in a nullable local first so that absent and null values can be told
     * apart from set ones; if a key occurs twice, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): DeliveryModel? {
        reader.beginObject()
        var phone: String? = null
        var email: String? = null
        var name: String? = null
        var service: String? = null
        var zip: String? = null
        var city: String? = null
        var region: String? = null
        var country: String? = null
        var address: String? = null
        while (reader.hasNext()) {
            // selectName matches the next key against options and yields its index, or -1 for a
            // key not listed there.
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null fails at once with unexpectedNull naming the field, and the same
                // check repeats for each of the nine keys.
                0 -> {
                    phone = stringAdapter.fromJson(reader)
                    if (phone == null) {
                        throw Util.unexpectedNull("phone", "phone", reader)
                    }
                }

                1 -> {
                    email = stringAdapter.fromJson(reader)
                    if (email == null) {
                        throw Util.unexpectedNull("email", "email", reader)
                    }
                }

                2 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }

                3 -> {
                    service = stringAdapter.fromJson(reader)
                    if (service == null) {
                        throw Util.unexpectedNull("service", "service", reader)
                    }
                }

                4 -> {
                    zip = stringAdapter.fromJson(reader)
                    if (zip == null) {
                        throw Util.unexpectedNull("zip", "zip", reader)
                    }
                }

                5 -> {
                    city = stringAdapter.fromJson(reader)
                    if (city == null) {
                        throw Util.unexpectedNull("city", "city", reader)
                    }
                }

                6 -> {
                    region = stringAdapter.fromJson(reader)
                    if (region == null) {
                        throw Util.unexpectedNull("region", "region", reader)
                    }
                }

                7 -> {
                    country = stringAdapter.fromJson(reader)
                    if (country == null) {
                        throw Util.unexpectedNull("country", "country", reader)
                    }
                }

                8 -> {
                    address = stringAdapter.fromJson(reader)
                    if (address == null) {
                        throw Util.unexpectedNull("address", "address", reader)
                    }
                }
            }
        }
        // Closes the object before validation, leaving the reader just past it for whatever reads
        // next.
        reader.endObject()
        // Presence is checked in declaration order and only the first absent field is reported:
        // for input holding just phone, name and zip, the error names email.
        if (phone == null) {
            throw Util.missingProperty("phone", "phone", reader)
        } else if (email == null) {
            throw Util.missingProperty("email", "email", reader)
        } else if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        } else if (service == null) {
            throw Util.missingProperty("service", "service", reader)
        } else if (zip == null) {
            throw Util.missingProperty("zip", "zip", reader)
        } else if (city == null) {
            throw Util.missingProperty("city", "city", reader)
        } else if (region == null) {
            throw Util.missingProperty("region", "region", reader)
        } else if (country == null) {
            throw Util.missingProperty("country", "country", reader)
        } else if (address == null) {
            throw Util.missingProperty("address", "address", reader)
        } else {
            // Every local is smart-cast to non-null here, because each earlier branch threw on
            // null.
            return DeliveryModel(
                phone = phone,
                email = email,
                name = name,
                service = service,
                zip = zip,
                city = city,
                region = region,
                country = country,
                address = address
            )
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DeliveryModel)"
    }
}
