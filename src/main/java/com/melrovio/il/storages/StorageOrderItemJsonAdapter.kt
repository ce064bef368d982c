/*
 * Converts StorageOrderItem to and from JSON by streaming. fromJson walks the object's keys once,
 * matches each against the options table and passes its value to the Moshi adapter for that
 * field's type, then builds the item only after the closing brace. toJson writes all ten keys in a
 * fixed order. The nine required fields sit in nullable locals until the end, so an explicit null
 * fails at once, while an absent key fails only when the object is built. The field adapters are
 * fetched from the Moshi instance once, at construction, and reused by every call.
 */
package com.melrovio.il.storages

import com.melrovio.il.screens.cart.model.Payment
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

/**
 * Reads and writes StorageOrderItem. Every field but sticker must be present and non-null, and
 * unknown keys are ignored.
 */
class StorageOrderItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<StorageOrderItem>() {
  /**
   * The position of each name in this list is the index that selectName returns, so the numbered
   * branches in fromJson depend on this order; adding or reordering a key means renumbering those
   * branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uid", "user", "timestamp",
      "delivery", "payment", "items", "lang", "locale", "tracking", "sticker")

  /**
   * One String adapter is shared by uid, user, lang, locale and tracking.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uid")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "timestamp")

  private val storageDeliveryAdapter: JsonAdapter<StorageDelivery> =
      moshi.adapter(StorageDelivery::class.java, emptySet(), "delivery")

  private val paymentAdapter: JsonAdapter<Payment> = moshi.adapter(Payment::class.java,
      emptySet(), "payment")

  private val listOfOrderItemAdapter: JsonAdapter<List<OrderItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OrderItem::class.java), emptySet(),
      "items")

  /**
   * This separate nullable adapter exists because sticker is the one field whose JSON null is kept
   * rather than turned into an error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "sticker")

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): StorageOrderItem {
    reader.beginObject()
    var uid: String? = null
    var user: String? = null
    var timestamp: Long? = null
    var delivery: StorageDelivery? = null
    var payment: Payment? = null
    var items: List<OrderItem>? = null
    var lang: String? = null
    var locale: String? = null
    var tracking: String? = null
    var sticker: String? = null
    // Keys are taken in whatever order the JSON gives them; if a key appears twice, the later
    // value overwrites the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> uid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uid", "uid", reader)
        1 -> user = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("user", "user", reader)
        2 -> timestamp = longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("timestamp", "timestamp", reader)
        3 -> delivery = storageDeliveryAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("delivery", "delivery", reader)
        4 -> payment = paymentAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("payment", "payment", reader)
        5 -> items = listOfOrderItemAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("items", "items", reader)
        6 -> lang = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("lang", "lang", reader)
        7 -> locale = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("locale", "locale", reader)
        8 -> tracking = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("tracking", "tracking", reader)
        // A JSON null and an absent key both leave sticker null, and neither throws.
        9 -> sticker = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well leaves the reader on the next name; a nested object or
          // array under an unknown key is skipped whole.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent required keys are found only here, after endObject, and the first one in this
    // argument order is reported; for example {"uid":"a"} fails naming user.
    return StorageOrderItem(
        uid = uid ?: throw Util.missingProperty("uid", "uid", reader),
        user = user ?: throw Util.missingProperty("user", "user", reader),
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
        delivery = delivery ?: throw Util.missingProperty("delivery", "delivery", reader),
        payment = payment ?: throw Util.missingProperty("payment", "payment", reader),
        items = items ?: throw Util.missingProperty("items", "items", reader),
        lang = lang ?: throw Util.missingProperty("lang", "lang", reader),
        locale = locale ?: throw Util.missingProperty("locale", "locale", reader),
        tracking = tracking ?: throw Util.missingProperty("tracking", "tracking", reader),
        sticker = sticker
    )
  }

  @Suppress("DEPRECATION")
  override fun toJson(writer: JsonWriter, value_: StorageOrderItem?) {
    // Callers that may hold a null item must wrap this adapter with nullSafe(), which handles null
    // before this method is reached.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uid")
    stringAdapter.toJson(writer, value_.uid)
    writer.name("user")
    stringAdapter.toJson(writer, value_.user)
    writer.name("timestamp")
    longAdapter.toJson(writer, value_.timestamp)
    writer.name("delivery")
    storageDeliveryAdapter.toJson(writer, value_.delivery)
    writer.name("payment")
    paymentAdapter.toJson(writer, value_.payment)
    writer.name("items")
    listOfOrderItemAdapter.toJson(writer, value_.items)
    writer.name("lang")
    stringAdapter.toJson(writer, value_.lang)
    writer.name("locale")
    stringAdapter.toJson(writer, value_.locale)
    writer.name("tracking")
    stringAdapter.toJson(writer, value_.tracking)
    writer.name("sticker")
    // A null sticker goes through the nullable adapter, so it becomes a JSON null, or an omitted
    // key when the writer does not serialize nulls.
    nullableStringAdapter.toJson(writer, value_.sticker)
    writer.endObject()
  }

  /**
   * A fixed label naming the target type, used in debugging output.
   */
  public override fun toString(): String = "GeneratedJsonAdapter(StorageOrderItem)"
}
