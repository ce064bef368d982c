/*
 * Converts a JSON object with shipments, delivery service, an active flag, a track number and a
 * shard key into an `OrderTrackingInfo` and back. `fromJson` reads keys in any order into nullable
 * locals, rejects explicit nulls as they arrive, and builds the result only once all five are
 * present after the object closes. The shipment list is decoded element by element by the
 * `Shipment` adapter obtained from Moshi. `toJson` writes the five keys in a fixed order starting
 * with "shipments".
 */
package com.melrovio.il.screens.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class OrderTrackingInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OrderTrackingInfo>() {
    /**
     * Index order is what `selectName` returns: "shipments" 0, "delivery_service" 1, "is_active"
     * 2, "track_number" 3, "shardkey" 4, matching the `when` branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("shipments", "delivery_service", "is_active", "track_number", "shardkey")

    private val listAdapter: JsonAdapter<List<Shipment>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Shipment::class.java), emptySet(), "shipments")

    /**
     * Shared by `deliveryService`, `trackNumber` and `shardKey`, despite being named after
     * `deliveryService`.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "deliveryService")

    /**
     * "is_active" must be a JSON boolean; a value such as 1 or "true" is rejected by this adapter.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isActive")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("OrderTrackingInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): OrderTrackingInfo {
        // `isActive` is declared first here but checked third after the loop, so the declaration
        // order of the locals does not affect which error is reported.
        var isActive: Boolean? = null
        var shipments: List<Shipment>? = null
        var deliveryService: String? = null
        var trackNumber: String? = null
        var shardKey: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Keys outside the five known names are skipped with their values, so new
                    // server fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    shipments = this.listAdapter.fromJson(reader)
                    if (shipments == null) {
                        throw Util.unexpectedNull("shipments", "shipments", reader)
                    }
                }

                1 -> {
                    deliveryService = this.stringAdapter.fromJson(reader)
                    if (deliveryService == null) {
                        throw Util.unexpectedNull("deliveryService", "delivery_service", reader)
                    }
                }

                2 -> {
                    isActive = this.booleanAdapter.fromJson(reader)
                    // An explicit "is_active": null fails here; false is a valid value and passes.
                    if (isActive == null) {
                        throw Util.unexpectedNull("isActive", "is_active", reader)
                    }
                }

                3 -> {
                    trackNumber = this.stringAdapter.fromJson(reader)
                    if (trackNumber == null) {
                        throw Util.unexpectedNull("trackNumber", "track_number", reader)
                    }
                }

                4 -> {
                    shardKey = this.stringAdapter.fromJson(reader)
                    if (shardKey == null) {
                        throw Util.unexpectedNull("shardKey", "shardkey", reader)
                    }
                }
            }
        }

        // Presence checks run in property order, so an object missing both "shipments" and
        // "shardkey" reports `shipments`; an empty shipments array passes.
        reader.endObject()
        if (shipments == null) {
            throw Util.missingProperty("shipments", "shipments", reader)
        } else if (deliveryService == null) {
            throw Util.missingProperty("deliveryService", "delivery_service", reader)
        } else if (isActive == null) {
            throw Util.missingProperty("isActive", "is_active", reader)
        } else if (trackNumber == null) {
            throw Util.missingProperty("trackNumber", "track_number", reader)
        } else if (shardKey == null) {
            throw Util.missingProperty("shardKey", "shardkey", reader)
        } else {
            // Positional arguments must follow the constructor order: shipments, delivery service,
            // active flag, track number, shard key.
            return OrderTrackingInfo(shipments, deliveryService, isActive, trackNumber, shardKey)
        }
    }

    override fun toJson(writer: JsonWriter, value: OrderTrackingInfo?) {
        // A null value always throws; wrap with `nullSafe()` to write JSON null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("shipments")
        this.listAdapter.toJson(writer, value.shipments)
        writer.name("delivery_service")
        this.stringAdapter.toJson(writer, value.deliveryService)
        writer.name("is_active")
        this.booleanAdapter.toJson(writer, value.isActive)
        writer.name("track_number")
        this.stringAdapter.toJson(writer, value.trackNumber)
        writer.name("shardkey")
        this.stringAdapter.toJson(writer, value.shardKey)
        writer.endObject()
    }
}
