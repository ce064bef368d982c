/*
 * Converts SellerLegalInfo to and from a JSON object with the keys supplierId, supplierName, inn,
 * ogrn and legalAddress, using Moshi adapters obtained once in the constructor. fromJson stores
 * each recognised key in a local nullable variable and skips unknown keys. It builds the object
 * only after the closing brace, so the order of keys in the input does not matter. Only
 * legalAddress may be null or absent; the other four throw when null or missing.
 */
package com.melrovio.il.screens.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

internal class SellerLegalInfoJsonAdapter(moshi: Moshi) : JsonAdapter<SellerLegalInfo>() {
    /**
     * The position of each name here is the index that selectName returns, so this order must stay
     * aligned with the numbered branches in fromJson.
     */
    private val options = JsonReader.Options.of(
        "supplierId",
        "supplierName",
        "inn",
        "ogrn",
        "legalAddress"
    )

    private val supplierIdAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "supplierId")
    /**
     * This adapter is also used for inn and ogrn, which share the non-null String type.
     */
    private val supplierNameAdapter = moshi.adapter<String>(String::class.java, emptySet(), "supplierName")
    /**
     * Because this adapter is nullable, a JSON null or a missing key leaves legalAddress null
     * instead of failing.
     */
    private val legalAddressAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "legalAddress")

    override fun toJson(writer: JsonWriter, value: SellerLegalInfo?) {
        // A null value cannot be written as an object, so callers that need null output must go
        // through nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("supplierId")
        supplierIdAdapter.toJson(writer, value.supplierId)

        writer.name("supplierName")
        supplierNameAdapter.toJson(writer, value.supplierName)

        writer.name("inn")
        supplierNameAdapter.toJson(writer, value.inn)

        writer.name("ogrn")
        supplierNameAdapter.toJson(writer, value.ogrn)

        writer.name("legalAddress")
        legalAddressAdapter.toJson(writer, value.legalAddress)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SellerLegalInfo {
        var supplierId: Int? = null
        var supplierName: String? = null
        var inn: String? = null
        var ogrn: String? = null
        var legalAddress: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and -1 means the name is not in
            // options.
            when (reader.selectName(options)) {
                0 -> supplierId = supplierIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "supplierId",
                    "supplierId",
                    reader
                )

                1 -> supplierName = supplierNameAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "supplierName",
                    "supplierName",
                    reader
                )

                2 -> inn = supplierNameAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "inn",
                    "inn",
                    reader
                )

                3 -> ogrn = supplierNameAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "ogrn",
                    "ogrn",
                    reader
                )

                4 -> legalAddress = legalAddressAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Required fields are checked in this order, so for {"supplierId": 5, "extra": 1} the
        // extra key is skipped and missingProperty is thrown for supplierName.
        return SellerLegalInfo(
            supplierId = supplierId ?: throw Util.missingProperty("supplierId", "supplierId", reader),
            supplierName = supplierName ?: throw Util.missingProperty("supplierName", "supplierName", reader),
            inn = inn ?: throw Util.missingProperty("inn", "inn", reader),
            ogrn = ogrn ?: throw Util.missingProperty("ogrn", "ogrn", reader),
            legalAddress = legalAddress,
        )
    }

    override fun toString() = "GeneratedJsonAdapter(SellerLegalInfo)"
}
