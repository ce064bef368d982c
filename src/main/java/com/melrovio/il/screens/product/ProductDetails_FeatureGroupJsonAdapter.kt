/*
 * Converts ProductDetails.FeatureGroup to and from JSON objects with the keys group_name and
 * options. fromJson gathers both keys, skips any others, and requires group_name only once the
 * object is closed. options may be absent or null and then stays null. Each options element is
 * handled by the Feature adapter that Moshi supplies.
 */
package com.melrovio.il.screens.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import com.melrovio.il.screens.product.ProductDetails.FeatureGroup

class ProductDetails_FeatureGroupJsonAdapter(moshi: Moshi) : JsonAdapter<FeatureGroup>() {
    private val `fieldOptions`: JsonReader.Options = JsonReader.Options.of("group_name", "options")

    /**
     * Used only for group_name, which fromJson rejects when null.
     */
    private val `stringAdapter`: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "groupName")

    private val `featuresAdapter`: JsonAdapter<List<Feature>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Feature::class.java),
            emptySet(), "features")

    public override fun toJson(writer: JsonWriter, value_: FeatureGroup?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("group_name")
        stringAdapter.toJson(writer, value_.groupName)
        writer.name("options")
        featuresAdapter.toJson(writer, value_.features)
        writer.endObject()
    }

    public override fun fromJson(reader: JsonReader): FeatureGroup {
        var groupName: String? = null
        var features: List<Feature>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(fieldOptions)) {
                0 -> {
                    // For example, {"group_name":null} fails here with unexpectedNull, while
                    // {"options":[]} gets through the loop and fails later with missingProperty.
                    groupName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupName",
                            "group_name", reader)
                }
                // An empty array gives an empty list, which is distinct from the null left when
                // options is absent.
                1 -> features = featuresAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FeatureGroup(
            groupName = groupName ?: throw Util.missingProperty("groupName", "group_name", reader),
            features = features
        )
    }

    /**
     * The capacity argument only presizes the builder and does not limit the text.
     */
    public override fun toString(): String = buildString(51) {
            append("GeneratedJsonAdapter(").append("ProductDetails.FeatureGroup").append(')')
        }
}
