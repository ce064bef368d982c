/*
 * Converts DeliveryStatus to and from a JSON object with six keys, four of them in snake_case. The
 * five string fields share one String adapter, and date uses a Long adapter. fromJson collects
 * each value into a nullable local and builds the object only if every key was present. Any absent
 * or null field makes it throw.
 */
package com.melrovio.il.screens.deliverydetails

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class DeliveryStatusJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DeliveryStatus>() {
  /**
   * The order of these names fixes the indexes that selectName returns, from 0 for rid up to 5 for
   * status_name, and the when branches in fromJson rely on them. Reordering one list without the
   * other would store values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("rid", "date", "place_id",
      "place_name", "status_id", "status_name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "rid")

  /**
   * Reads date as a JSON number into a Long, and toJson writes it back as a number.
   */
  private val dateAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "date")

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("DeliveryStatus").append(')') }

  public override fun toJson(writer: JsonWriter, value: DeliveryStatus?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("rid")
    stringAdapter.toJson(writer, value.rid)
    writer.name("date")
    dateAdapter.toJson(writer, value.date)
    writer.name("place_id")
    stringAdapter.toJson(writer, value.placeId)
    writer.name("place_name")
    stringAdapter.toJson(writer, value.placeName)
    writer.name("status_id")
    stringAdapter.toJson(writer, value.statusId)
    writer.name("status_name")
    stringAdapter.toJson(writer, value.statusName)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): DeliveryStatus {
    var _reader: JsonReader = reader
    var rid: String? = null
    var date: Long? = null
    var placeId: String? = null
    var placeName: String? = null
    var statusId: String? = null
    var statusName: String? = null
    _reader.beginObject()
    while (_reader.hasNext()) {
      // The unknown-key branch comes first here, but each index matches at most one branch, so the
      // order has no effect.
      when (_reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          _reader.skipValue()
        }
        0 -> rid = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("rid", "rid", _reader)
        1 -> date = dateAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("date", "date", _reader)
        // Error messages name both the Kotlin property and its JSON key, for example placeId and
        // place_id, so the bad field can be found either way.
        2 -> placeId = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("placeId",
            "place_id", _reader)
        3 -> placeName = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("placeName",
            "place_name", _reader)
        4 -> statusId = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("statusId",
            "status_id", _reader)
        5 -> statusName = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("statusName",
            "status_name", _reader)
      }
    }
    _reader.endObject()
    // Values are checked in constructor order, so when several keys are absent the error names the
    // first missing one, starting with rid, then date, then place_id and so on.
    return DeliveryStatus(
        rid = rid ?: throw Util.missingProperty("rid", "rid", _reader),
        date = date ?: throw Util.missingProperty("date", "date", _reader),
        placeId = placeId ?: throw Util.missingProperty("placeId", "place_id", _reader),
        placeName = placeName ?: throw Util.missingProperty("placeName", "place_name", _reader),
        statusId = statusId ?: throw Util.missingProperty("statusId", "status_id", _reader),
        statusName = statusName ?: throw Util.missingProperty("statusName", "status_name", _reader)
    )
  }
}
