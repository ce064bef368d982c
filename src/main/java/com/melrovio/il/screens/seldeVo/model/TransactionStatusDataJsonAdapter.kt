/*
 * Converts TransactionStatusData to and from a flat JSON object with thirteen optional keys. Three
 * adapters from the Moshi instance do the value work: one for strings, one for boxed Int and one
 * for boxed Long, and each returns null for a JSON null. fromJson dispatches on the key's index in
 * options and leaves unseen keys null, so no key is required. toJson writes all thirteen keys in
 * the options order.
 */
package com.melrovio.il.screens.seldeVo.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TransactionStatusDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TransactionStatusData>() {

    /**
     * The positions here fix the branch numbers in fromJson. Indexes 0 to 7, 10 and 11 are
     * strings, 8 and 9 are Ints, and 12 is the Long time.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "status",
            "bank",
            "external_transaction_id",
            "fail_reason",
            "error_reason",
            "order_id",
            "fail_reason_description",
            "user_id",
            "amount",
            "currency",
            "description",
            "source",
            "time",
        )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "status",
        )

    /**
     * Uses the boxed Integer type so that a JSON null for amount or currency decodes to null.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "amount",
        )

    /**
     * Uses a boxed Long for the same reason. time must be a whole number within Long range.
     */
    private val longAdapter: JsonAdapter<Long?> =
        moshi.adapter(
            Long::class.javaObjectType,
            emptySet(),
            "time",
        )

    override fun fromJson(reader: JsonReader): TransactionStatusData {
        var status: String? = null
        var bank: String? = null
        var externalTransactionId: String? = null
        var failReason: String? = null
        var errorReason: String? = null
        var orderId: String? = null
        var failReasonDescription: String? = null
        var userId: String? = null
        var amount: Int? = null
        var currency: Int? = null
        var description: String? = null
        var source: String? = null
        var time: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> status = stringAdapter.fromJson(reader)
                1 -> bank = stringAdapter.fromJson(reader)
                2 -> externalTransactionId = stringAdapter.fromJson(reader)
                3 -> failReason = stringAdapter.fromJson(reader)
                4 -> errorReason = stringAdapter.fromJson(reader)
                5 -> orderId = stringAdapter.fromJson(reader)
                6 -> failReasonDescription = stringAdapter.fromJson(reader)
                7 -> userId = stringAdapter.fromJson(reader)
                // amount and currency must be whole numbers within Int range. A value such as 9.5
                // or 2147483648 makes the integer adapter throw a JsonDataException, which aborts
                // the whole parse.
                8 -> amount = integerAdapter.fromJson(reader)
                9 -> currency = integerAdapter.fromJson(reader)
                10 -> description = stringAdapter.fromJson(reader)
                11 -> source = stringAdapter.fromJson(reader)
                12 -> time = longAdapter.fromJson(reader)
                -1 -> {
                    // Keys that are not in options are dropped along with their values, so new
                    // fields in the input do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // No missing-key check is made here, so an empty object {} yields an instance with every
        // field null.
        return TransactionStatusData(
            status = status,
            bank = bank,
            externalTransactionId = externalTransactionId,
            failReason = failReason,
            errorReason = errorReason,
            orderId = orderId,
            failReasonDescription = failReasonDescription,
            userId = userId,
            amount = amount,
            currency = currency,
            description = description,
            source = source,
            time = time,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: TransactionStatusData?,
    ) {
        // Passing a null instance throws. Callers that write values which may be null need the
        // nullSafe wrapper named in the message.
        val v = value
            ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        // Every field is written even when it is null, in which case the adapter writes a JSON
        // null. The writer's serializeNulls setting decides whether those keys stay in the output.
        writer.name("status")
        stringAdapter.toJson(writer, v.status)

        writer.name("bank")
        stringAdapter.toJson(writer, v.bank)

        writer.name("external_transaction_id")
        stringAdapter.toJson(writer, v.externalTransactionId)

        writer.name("fail_reason")
        stringAdapter.toJson(writer, v.failReason)

        writer.name("error_reason")
        stringAdapter.toJson(writer, v.errorReason)

        writer.name("order_id")
        stringAdapter.toJson(writer, v.orderId)

        writer.name("fail_reason_description")
        stringAdapter.toJson(writer, v.failReasonDescription)

        writer.name("user_id")
        stringAdapter.toJson(writer, v.userId)

        writer.name("amount")
        integerAdapter.toJson(writer, v.amount)

        writer.name("currency")
        integerAdapter.toJson(writer, v.currency)

        writer.name("description")
        stringAdapter.toJson(writer, v.description)

        writer.name("source")
        stringAdapter.toJson(writer, v.source)

        writer.name("time")
        longAdapter.toJson(writer, v.time)

        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(TransactionStatusData)"
}
