/*
 * Converts CategoryFilter to and from JSON with Moshi, passing each field to a per-type adapter
 * built once in the constructor. fromJson records in a bit mask which keys appeared. When all five
 * did, it calls the plain constructor; otherwise it calls Kotlin's default-argument constructor,
 * found by reflection, so absent fields get the defaults declared in CategoryFilter. toJson writes
 * all five keys in a fixed order.
 */
package com.melrovio.il.screens.categories

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class CategoryFilterJsonAdapter(moshi: Moshi) : JsonAdapter<CategoryFilter>() {
    /**
     * selectName returns the index of a matching key in this list, or -1 for any other key, so the
     * when branches below follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "key", "items", "minPriceU", "maxPriceU")

    /**
     * Used for both name and key, since both are non-null strings.
     */
    private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    private val itemsAdapter: JsonAdapter<List<FilterOption>?> = moshi.adapter(Types.newParameterizedType(List::class.java, FilterOption::class.java), emptySet(), "items")
    /**
     * Boxed Int adapter used for both price bounds, so a JSON null becomes a null Kotlin value.
     */
    private val minPriceAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "minPrice")

    /**
     * Looked up on first need and then reused; it is volatile so a constructor cached on one
     * thread is visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<CategoryFilter>? = null

    override fun toJson(writer: JsonWriter, value: CategoryFilter?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.name("key")
        nameAdapter.toJson(writer, value.key)
        writer.name("items")
        itemsAdapter.toJson(writer, value.items)
        writer.name("minPriceU")
        minPriceAdapter.toJson(writer, value.minPrice)
        writer.name("maxPriceU")
        minPriceAdapter.toJson(writer, value.maxPrice)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): CategoryFilter {
        var name: String? = null
        var key: String? = null
        var items: List<FilterOption>? = null
        var minPrice: Int? = null
        var maxPrice: Int? = null
        // Each cleared bit marks a property read from JSON; the rest take their default values
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for name or key throws instead of falling back to the
                    // default.
                    name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    key = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    items = itemsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    minPrice = minPriceAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    maxPrice = minPriceAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing the low five bits of -1 gives -32, so this holds only when every key was read.
        // If only name was present, mask0 is -2 and the reflective path runs.
        if (mask0 == -32) {
            return CategoryFilter(name as String, key as String, items, minPrice, maxPrice)
        }
        val localConstructor: Constructor<CategoryFilter> = this.constructorRef
            ?: CategoryFilter::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                List::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The set bits of mask0 tell this constructor which parameters to replace with defaults,
        // so a null name or key passed here is not used. The trailing null fills the marker
        // parameter.
        return localConstructor.newInstance(name, key, items, minPrice, maxPrice, mask0, null)
    }

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("CategoryFilter").append(')')
    }
}
