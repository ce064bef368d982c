/*
 * Converts UserData to and from a JSON object keyed by the ten property names, reading and writing
 * every value through one shared String adapter. fromJson matches each key by index against
 * options and records in a bit mask which properties were seen. It then calls the primary
 * constructor, or, if any property was missing, a reflectively found constructor that fills the
 * absent ones with their declared defaults. That constructor is looked up once and cached in
 * constructorRef. toJson writes all ten properties in a fixed order.
 */
package com.melrovio.il.screens.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class UserDataJsonAdapter(moshi: Moshi) : JsonAdapter<UserData>() {

    /**
     * Set the first time a partial object is read, so later reads skip the reflective lookup.
     * Volatile makes a stored reference visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<UserData>? = null

    /**
     * The order here fixes the index that selectName returns for each key and the bit that key
     * clears in fromJson.
     */
    private val options = JsonReader.Options.of("customerId",
        "name",
        "surname",
        "phone",
        "email",
        "address",
        "city",
        "region",
        "zipCode",
        "itn"
    )

    /**
     * One String adapter serves all ten properties.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "customerId")

    override fun toString(): String {
        return "GeneratedJsonAdapter(UserData)"
    }

    /**
     * Throws if the reader is not positioned at an object or if a known key holds null.
     */
    override fun fromJson(reader: JsonReader): UserData {
        var customerId: String? = null
        var name: String? = null
        var surname: String? = null
        var phone: String? = null
        var email: String? = null
        var address: String? = null
        var city: String? = null
        var region: String? = null
        var zipCode: String? = null
        var itn: String? = null
        // Every bit starts set. Bit n is cleared when the property at index n in options is read,
        // so a bit still set afterwards marks a missing property.
        var mask0 = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are dropped together with their value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws instead of falling back to the default. A
                    // repeated key simply overwrites the earlier value.
                    customerId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "customerId",
                        "customerId",
                        reader
                    )
                    // Clears bit 0, so the mask is 0xFFFFFFFE when only customerId has been read.
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name",
                        "name",
                        reader
                    )
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    surname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "surname",
                        "surname",
                        reader
                    )
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    phone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "phone",
                        "phone",
                        reader
                    )
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "email",
                        "email",
                        reader
                    )
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    address = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "address",
                        "address",
                        reader
                    )
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    city = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "city",
                        "city",
                        reader
                    )
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    region = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "region",
                        "region",
                        reader
                    )
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }
                8 -> {
                    zipCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "zipCode",
                        "zipCode",
                        reader
                    )
                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }
                9 -> {
                    itn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "itn",
                        "itn",
                        reader
                    )
                    // Clears bit 9, the highest of the ten bits in use.
                    mask0 = mask0 and 0xFFFFFDFF.toInt()
                }
            }
        }

        reader.endObject()
        // This value is -1 with its low ten bits cleared, meaning every property was read. For
        // example, JSON with only name and email leaves 0xFFFFFFED, so the reflective path runs
        // instead.
        if (mask0 == 0xFFFFFC00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return UserData(
                customerId = customerId as String,
                name = name as String,
                surname = surname as String,
                phone = phone as String,
                email = email as String,
                address = address as String,
                city = city as String,
                region = region as String,
                zipCode = zipCode as String,
                itn = itn as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor = this.constructorRef ?: UserData::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // Passing mask0 tells the constructor which arguments to replace with defaults. Null
            // slots whose bits are still set become their declared default, so an absent
            // customerId yields a new random UUID on every parse. The final null fills the marker
            // parameter.
            return localConstructor.newInstance(
                customerId,
                name,
                surname,
                phone,
                email,
                address,
                city,
                region,
                zipCode,
                itn,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: UserData?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Keys are written in the same order as options, and every property is always emitted,
        // empty strings included.
        writer.beginObject()
        writer.name("customerId")
        stringAdapter.toJson(writer, value.customerId)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("surname")
        stringAdapter.toJson(writer, value.surname)
        writer.name("phone")
        stringAdapter.toJson(writer, value.phone)
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("address")
        stringAdapter.toJson(writer, value.address)
        writer.name("city")
        stringAdapter.toJson(writer, value.city)
        writer.name("region")
        stringAdapter.toJson(writer, value.region)
        writer.name("zipCode")
        stringAdapter.toJson(writer, value.zipCode)
        writer.name("itn")
        stringAdapter.toJson(writer, value.itn)
        writer.endObject()
    }
}
