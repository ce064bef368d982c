/*
 * Converts ProductDetails to and from JSON by reading keys into locals and building the object
 * after the closing brace. Nested values go through adapters that Moshi resolves once, when this
 * adapter is built: a list of feature groups, a list of Feature, the sizes table and a list of
 * colour ints. Only id, read from nm_id, must be present and non-null. Any other absent key leaves
 * its property null.
 */
package com.melrovio.il.screens.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import com.melrovio.il.screens.product.ProductDetails.FeatureGroup

class ProductDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<ProductDetails>() {
    /**
     * The index order here fixes the when branches in fromJson, from 0 for nm_id up to 5 for
     * colors, so reordering this list means renumbering the branches.
     */
    private val `fieldOptions`: JsonReader.Options = JsonReader.Options.of("nm_id", "description", "grouped_options",
            "compositions", "sizes_table", "colors")

    private val `integerAdapter`: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
            emptySet(), "id")

    private val `stringAdapter`: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "description")

    private val `featureGroupsAdapter`: JsonAdapter<List<FeatureGroup>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, FeatureGroup::class.java),
            emptySet(), "featureGroups")

    private val `compositionsAdapter`: JsonAdapter<List<Feature>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Feature::class.java),
            emptySet(), "compositions")

    private val `sizesTableAdapter`: JsonAdapter<SizesTable?> = moshi.adapter(SizesTable::class.java,
            emptySet(), "sizesTable")

    /**
     * The boxed Integer type is needed because list elements are objects on the JVM, and a
     * primitive type cannot be a type argument.
     */
    private val `colorsAdapter`: JsonAdapter<List<Int>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(), "colors")

    public override fun toJson(writer: JsonWriter, value_: ProductDetails?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nm_id")
        integerAdapter.toJson(writer, value_.id)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("grouped_options")
        // Null properties still go through their adapters; whether the key then appears in the
        // output depends on the writer's serializeNulls setting.
        featureGroupsAdapter.toJson(writer, value_.featureGroups)
        writer.name("compositions")
        compositionsAdapter.toJson(writer, value_.compositions)
        writer.name("sizes_table")
        sizesTableAdapter.toJson(writer, value_.sizesTable)
        writer.name("colors")
        colorsAdapter.toJson(writer, value_.colors)
        writer.endObject()
    }

    public override fun fromJson(reader: JsonReader): ProductDetails {
        var id: Int? = null
        var description: String? = null
        var featureGroups: List<FeatureGroup>? = null
        var compositions: List<Feature>? = null
        var sizesTable: SizesTable? = null
        var colors: List<Int>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(fieldOptions)) {
                0 -> {
                    // nm_id must hold a whole number within Int range, so a value such as
                    // 3000000000, or null, cannot become an Int id and reading fails.
                    id = integerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                            "nm_id", reader)
                }
                1 -> description = stringAdapter.fromJson(reader)
                2 -> featureGroups = featureGroupsAdapter.fromJson(reader)
                3 -> compositions = compositionsAdapter.fromJson(reader)
                4 -> sizesTable = sizesTableAdapter.fromJson(reader)
                5 -> colors = colorsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value leaves the reader at the next key, so
                    // unlisted keys are ignored without error.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object lacking nm_id, for example {"description":"x"}, fails here with
        // missingProperty even though every other property may be null.
        return ProductDetails(
            id = id ?: throw Util.missingProperty("id", "nm_id", reader),
            description = description,
            featureGroups = featureGroups,
            compositions = compositions,
            sizesTable = sizesTable,
            colors = colors
        )
    }

    public override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("ProductDetails").append(')')
        }
}
