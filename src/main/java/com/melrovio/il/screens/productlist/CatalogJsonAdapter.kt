/*
 * Converts Catalog to and from JSON with the keys state, version and data, and shares one Int
 * adapter between the two integer fields. While reading, a bit mask records whether version
 * appeared. If it did, the primary constructor is called; otherwise a reflective constructor that
 * fills in version's default is used and cached for later reads. state and data are required on
 * both paths.
 */
package com.melrovio.il.screens.productlist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/**
 * Adapter for [Catalog].
 */
class CatalogJsonAdapter(moshi: Moshi) : JsonAdapter<Catalog>() {
    private val options: JsonReader.Options = JsonReader.Options.of("state", "version", "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "state")

    private val dataAdapter: JsonAdapter<CatalogData> =
        moshi.adapter(CatalogData::class.java, emptySet(), "data")

    /**
     * Volatile so that a constructor found on one thread is seen by other threads; a race only
     * repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Catalog>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Catalog)"

    override fun toJson(
        writer: JsonWriter,
        value: Catalog?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("state")

        intAdapter.toJson(writer, value.state)

        writer.name("version")

        intAdapter.toJson(writer, value.version)

        writer.name("data")

        dataAdapter.toJson(writer, value.data)

        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Catalog {
        var state: Int? = null
        var version: Int = 0
        var data: CatalogData? = null

        // All bits start set, and bit 1 (value 2) stands for version; that bit is cleared once the
        // version key is read.
        var mask = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    state = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
                }

                1 -> {
                    version = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version", reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Example: when version is present, -1 and not 2 gives -3, so the direct constructor runs.
        // When version is absent the mask stays -1 and version is left to its default of 0.
        return if (mask == -3) {
            Catalog(
                state = state ?: throw Util.missingProperty("state", "state", reader),
                version = version,
                data = data ?: throw Util.missingProperty("data_", "data", reader)
            )
        } else {
            val localConstructor =
                constructorRef
                    ?: Catalog::class.java.getDeclaredConstructor(Int::class.java, Int::class.java, CatalogData::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { constructorRef = it }

            // The slots are state, version, data, the mask, and a final marker slot left null. The
            // placeholder 0 in the version slot is ignored because its mask bit is still set.
            val localConstructorArguments =
                arrayOfNulls<Any>(5).apply {
                    this[0] = state ?: throw Util.missingProperty("state", "state", reader)
                    this[1] = version
                    this[2] = data ?: throw Util.missingProperty("data_", "data", reader)
                    this[3] = mask
                }

            localConstructor.newInstance(*localConstructorArguments)
        }
    }
}
