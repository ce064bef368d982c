package com.melrovio.il.screens.order

import o8.EmptySet

import y4.JsonAdapter
import y4.JsonReader
import y4.JsonWriter
import y4.Moshi

import app.json.adapters.Util

/**
 * Reads and writes DeliveryModel. Every field is required, and all nine share one String adapter.
 */
class DeliveryModelJsonAdapter(moshi: Moshi) : JsonAdapter<DeliveryModel>() {
    /**
     * The case numbers in c follow this order, from phone at 0 to address at 8. Keep the list and
     * the cases in step when adding or reordering names.
     */
    private val options: JsonReader.Options = JsonReader.Options.a(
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
     * One adapter serves every field because all nine properties are String.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.c(String::class.java, EmptySet.e, "phone")

    /**
     * A null model throws rather than being written. Keys are written in constructor order.
     */
    override fun f(writer: JsonWriter, value_: DeliveryModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.d()
        writer.m("phone")
        stringAdapter.f(writer, value_.phone)
        writer.m("email")
        stringAdapter.f(writer, value_.email)
        writer.m("name")
        stringAdapter.f(writer, value_.name)
        writer.m("service")
        stringAdapter.f(writer, value_.service)
        writer.m("zip")
        stringAdapter.f(writer, value_.zip)
        writer.m("city")
        stringAdapter.f(writer, value_.city)
        writer.m("region")
        stringAdapter.f(writer, value_.region)
        writer.m("country")
        stringAdapter.f(writer, value_.country)
        writer.m("address")
        stringAdapter.f(writer, value_.address)
        writer.h()
    }

    override fun c(reader: JsonReader): DeliveryModel? {
        reader.d()
        var phone: String? = null
        var email: String? = null
        var name: String? = null
        var service: String? = null
        var zip: String? = null
        var city: String? = null
        var region: String? = null
        var country: String? = null
        var address: String? = null
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        while (reader.h()) {
            when (reader.J(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.P()
                    reader.Q()
                }

                0 -> {
                    phone = stringAdapter.c(reader)
                    // A key that is present with a JSON null fails here. An empty string is
                    // non-null and is kept.
                    if (phone == null) {
                        throw Util.m("phone", "phone", reader)
                    }
                }

                1 -> {
                    email = stringAdapter.c(reader)
                    if (email == null) {
                        throw Util.m("email", "email", reader)
                    }
                }

                2 -> {
                    name = stringAdapter.c(reader)
                    if (name == null) {
                        throw Util.m("name", "name", reader)
                    }
                }

                3 -> {
                    service = stringAdapter.c(reader)
                    if (service == null) {
                        throw Util.m("service", "service", reader)
                    }
                }

                4 -> {
                    zip = stringAdapter.c(reader)
                    if (zip == null) {
                        throw Util.m("zip", "zip", reader)
                    }
                }

                5 -> {
                    city = stringAdapter.c(reader)
                    if (city == null) {
                        throw Util.m("city", "city", reader)
                    }
                }

                6 -> {
                    region = stringAdapter.c(reader)
                    if (region == null) {
                        throw Util.m("region", "region", reader)
                    }
                }

                7 -> {
                    country = stringAdapter.c(reader)
                    if (country == null) {
                        throw Util.m("country", "country", reader)
                    }
                }

                8 -> {
                    address = stringAdapter.c(reader)
                    if (address == null) {
                        throw Util.m("address", "address", reader)
                    }
                }
            }
        }
        reader.f()
        // Any key never seen is still null at this point. Only the first missing one, in field
        // order, is reported. For example, input lacking both email and zip fails on email.
        if (phone == null) {
            throw Util.g("phone", "phone", reader)
        } else if (email == null) {
            throw Util.g("email", "email", reader)
        } else if (name == null) {
            throw Util.g("name", "name", reader)
        } else if (service == null) {
            throw Util.g("service", "service", reader)
        } else if (zip == null) {
            throw Util.g("zip", "zip", reader)
        } else if (city == null) {
            throw Util.g("city", "city", reader)
        } else if (region == null) {
            throw Util.g("region", "region", reader)
        } else if (country == null) {
            throw Util.g("country", "country", reader)
        } else if (address == null) {
            throw Util.g("address", "address", reader)
        } else {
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
