/*
 * Reads and writes NativeOrderResponse as a flat JSON object with seven optional string keys. All
 * seven keys share one String adapter from the Moshi instance, so a JSON null and a missing key
 * both leave the field null, and no key is required. fromJson maps each key by its index in
 * options, and toJson writes the keys in the same order as options.
 */
package com.melrovio.il.screens.seldeVo.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NativeOrderResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NativeOrderResponse>() {

    /**
     * The index of each name here is its branch number in fromJson. Adding or reordering a name
     * means changing both places together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "error_reason",
            "csc_link",
            "transaction_status_url",
            "check_3ds_link",
            "card_id",
            "card_token",
            "card_mask",
        )

    /**
     * Although it is labelled error, this adapter serves all seven fields. It returns null for a
     * JSON null instead of throwing.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "error",
        )

    override fun fromJson(reader: JsonReader): NativeOrderResponse {
        var error: String? = null
        var cscLink: String? = null
        var transactionStatusUrl: String? = null
        var check3dsLink: String? = null
        var cardId: String? = null
        var cardToken: String? = null
        var cardMask: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one. For example,
            // card_id "a" followed by card_id "b" gives cardId "b".
            when (reader.selectName(options)) {
                0 -> error = stringAdapter.fromJson(reader)
                1 -> cscLink = stringAdapter.fromJson(reader)
                2 -> transactionStatusUrl = stringAdapter.fromJson(reader)
                3 -> check3dsLink = stringAdapter.fromJson(reader)
                4 -> cardId = stringAdapter.fromJson(reader)
                5 -> cardToken = stringAdapter.fromJson(reader)
                6 -> cardMask = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return NativeOrderResponse(
            error = error,
            cscLink = cscLink,
            transactionStatusUrl = transactionStatusUrl,
            check3dsLink = check3dsLink,
            cardId = cardId,
            cardToken = cardToken,
            cardMask = cardMask,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: NativeOrderResponse?,
    ) {
        val v = value
            ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("error_reason")
        // Null fields are passed to the writer as nulls. Whether the key then appears in the
        // output depends on the writer's serializeNulls setting.
        stringAdapter.toJson(writer, v.error)

        writer.name("csc_link")
        stringAdapter.toJson(writer, v.cscLink)

        writer.name("transaction_status_url")
        stringAdapter.toJson(writer, v.transactionStatusUrl)

        writer.name("check_3ds_link")
        stringAdapter.toJson(writer, v.check3dsLink)

        writer.name("card_id")
        stringAdapter.toJson(writer, v.cardId)

        writer.name("card_token")
        stringAdapter.toJson(writer, v.cardToken)

        writer.name("card_mask")
        stringAdapter.toJson(writer, v.cardMask)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(NativeOrderResponse)"
}
