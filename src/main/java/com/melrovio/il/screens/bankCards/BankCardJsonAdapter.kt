/*
 * Converts BankCard to and from JSON. cardId and cardMask are required strings, while
 * paymentSystem, issuer and the default flag may be null or absent. The Kotlin property isDefault
 * travels under the JSON key default in both directions. Three adapters from Moshi cover required
 * strings, nullable strings and nullable Booleans. Unknown keys are skipped, and missing-field
 * errors arise only for cardId and cardMask.
 */
package com.melrovio.il.screens.bankCards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class BankCardJsonAdapter(moshi: Moshi) : JsonAdapter<BankCard>() {
    private val options = JsonReader.Options.of(
        "cardId",
        "cardMask",
        "paymentSystem",
        "issuer",
        "default",
    )

    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "cardId",
    )

    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "paymentSystem",
    )

    /**
     * javaObjectType asks for the boxed Boolean, so a JSON null can be held as a Kotlin null.
     */
    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(
        Boolean::class.javaObjectType,
        emptySet(),
        "isDefault",
    )

    override fun toJson(writer: JsonWriter, value: BankCard?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cardId")
        stringAdapter.toJson(writer, value.cardId)
        writer.name("cardMask")
        stringAdapter.toJson(writer, value.cardMask)
        writer.name("paymentSystem")
        // Whether a null field shows up in the output as null or is left out follows the writer's
        // serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.paymentSystem)
        writer.name("issuer")
        nullableStringAdapter.toJson(writer, value.issuer)
        writer.name("default")
        nullableBooleanAdapter.toJson(writer, value.isDefault)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("BankCard").append(')') }

    override fun fromJson(reader: JsonReader): BankCard {
        var cardId: String? = null
        var cardMask: String? = null
        var paymentSystem: String? = null
        var issuer: String? = null
        var isDefault: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cardId = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("cardId", "cardId", reader)
                }

                1 -> {
                    cardMask = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("cardMask", "cardMask", reader)
                }

                // For these three fields, an explicit null and an absent key both end as null, so
                // the two cases cannot be told apart afterwards.
                2 -> paymentSystem = nullableStringAdapter.fromJson(reader)
                3 -> issuer = nullableStringAdapter.fromJson(reader)
                4 -> isDefault = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // selectName leaves an unmatched name unread, so the name is skipped here
                    // before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BankCard(
            cardId = cardId ?: throw Util.missingProperty("cardId", "cardId", reader),
            cardMask = cardMask ?: throw Util.missingProperty("cardMask", "cardMask", reader),
            paymentSystem = paymentSystem,
            issuer = issuer,
            isDefault = isDefault,
        )
    }
}
