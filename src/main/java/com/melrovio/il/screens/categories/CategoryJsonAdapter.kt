/*
 * Converts Category to and from JSON with Moshi, including its nested nodes. fromJson reads keys
 * in any order into local variables, skips unknown keys, and builds the Category after the object
 * closes. Only name is required; any other field missing from the JSON stays null. toJson writes
 * all seven keys in a fixed order.
 */
package com.melrovio.il.screens.categories

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class CategoryJsonAdapter(moshi: Moshi) : JsonAdapter<Category>() {
    /**
     * Indices returned by selectName follow this order and match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name",
        "shardKey",
        "query",
        "type",
        "childrenOnly",
        "nodes"
    )

    private val idAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")
    private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * Also used for query, since both are nullable strings.
     */
    private val shardKeyAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "shardKey")
    private val typeAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "type")
    private val childrenOnlyAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "childrenOnly"
    )
    /**
     * Asks Moshi for a List<Category> adapter, which reads each element as a Category, so nested
     * trees of any depth are handled.
     */
    private val nodesAdapter: JsonAdapter<List<Category>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Category::class.java),
            emptySet(), "nodes")

    override fun toJson(writer: JsonWriter, value: Category?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.name("shardKey")
        shardKeyAdapter.toJson(writer, value.shardKey)
        writer.name("query")
        shardKeyAdapter.toJson(writer, value.query)
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("childrenOnly")
        childrenOnlyAdapter.toJson(writer, value.childrenOnly)
        writer.name("nodes")
        nodesAdapter.toJson(writer, value.nodes)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Category {
        var id: Long? = null
        var name: String? = null
        var shardKey: String? = null
        var query: String? = null
        var type: Int? = null
        var childrenOnly: Boolean? = null
        var nodes: List<Category>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader)
                // A null name value throws unexpectedNull here, while a missing name key is caught
                // after the loop by missingProperty.
                1 -> name = nameAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> shardKey = shardKeyAdapter.fromJson(reader)
                3 -> query = shardKeyAdapter.fromJson(reader)
                4 -> type = typeAdapter.fromJson(reader)
                5 -> childrenOnly = childrenOnlyAdapter.fromJson(reader)
                6 -> nodes = nodesAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Category(
            id,
            name ?: throw Util.missingProperty("name", "name", reader),
            shardKey,
            query,
            type,
            childrenOnly,
            nodes
        )
    }

    /**
     * The capacity passed to buildString is only an initial size hint; the resulting text does not
     * depend on it.
     */
    override fun toString() = buildString(37) {
        append("GeneratedJsonAdapter(").append("Category").append(')')
    }
}
