/*
 * Reads and writes a suggestion entry as a JSON object with snake_case id keys. Only type is
 * required. The other five fields treat an absent key and an explicit JSON null alike, so after
 * parsing the two cannot be told apart. Writing always emits all six keys in a fixed order, with
 * null fields written as JSON null.
 */
package com.melrovio.il.global.suggests.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class SuggestJsonAdapter(moshi: Moshi) : JsonAdapter<Suggest>() {
    private val options = JsonReader.Options.of("type", "name", "menu_id", "brand_name", "brand_id", "site_id")
    /**
     * stringAdapter and nameAdapter are both plain String adapters: the first is used only for the
     * required type, the second for both name and brand_name.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "type")
    private val nameAdapter = moshi.adapter<String>(String::class.java, emptySet(), "name")
    /**
     * The boxed Long class is requested so the adapter can hold null, and one adapter serves all
     * three ids, for example "brand_id": null reads back as brandId = null.
     */
    private val longAdapter = moshi.adapter<Long>(Long::class.javaObjectType, emptySet(), "menuId")

    override fun toJson(writer: JsonWriter, value: Suggest?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.name("menu_id")
        longAdapter.toJson(writer, value.menuId)
        writer.name("brand_name")
        nameAdapter.toJson(writer, value.brandName)
        writer.name("brand_id")
        longAdapter.toJson(writer, value.brandId)
        writer.name("site_id")
        longAdapter.toJson(writer, value.siteId)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Suggest {
        var type: String? = null
        var name: String? = null
        var menuId: Long? = null
        var brandName: String? = null
        var brandId: Long? = null
        var siteId: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Only type rejects an explicit null; a later duplicate of any key replaces the
                // earlier value.
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> name = nameAdapter.fromJson(reader)
                2 -> menuId = longAdapter.fromJson(reader)
                3 -> brandName = nameAdapter.fromJson(reader)
                4 -> brandId = longAdapter.fromJson(reader)
                5 -> siteId = longAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing type key throws JsonDataException; every other absent field stays null.
        return Suggest(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                name = name,
                menuId = menuId,
                brandName = brandName,
                brandId = brandId,
                siteId = siteId)
    }

    override fun toString() = "GeneratedJsonAdapter(Suggest)"
}
