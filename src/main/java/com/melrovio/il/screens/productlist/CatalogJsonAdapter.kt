package com.melrovio.il.screens.productlist

import y4.JsonAdapter
import y4.JsonReader
import y4.JsonWriter
import y4.Moshi
import app.json.adapters.Util
import java.lang.reflect.Constructor

/**
 * Adapter for [Catalog].
 */
class CatalogJsonAdapter(moshi: Moshi) : JsonAdapter<Catalog>() {
    private val options: JsonReader.Options = JsonReader.Options.of("state", "version", "data")

    /**
     * One Int adapter serves both state and version.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "state")

    private val dataAdapter: JsonAdapter<CatalogData> =
        moshi.adapter(CatalogData::class.java, emptySet(), "data")

    /**
     * Cached across threads; a race between threads only repeats the reflective lookup.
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

        writer.d()

        writer.m("state")

        intAdapter.toJson(writer, value.state)

        writer.m("version")

        intAdapter.toJson(writer, value.version)

        writer.m("data")

        dataAdapter.toJson(writer, value.data)

        writer.h()
    }

    override fun fromJson(reader: JsonReader): Catalog {
        var state: Int? = null
        var version: Int = 0
        var data: CatalogData? = null

        // All bits start set; clearing bit 1 records that version came from the JSON.
        var mask = -1

        reader.d()

        while (reader.h()) {
            when (reader.J(options)) {
                0 -> {
                    state = intAdapter.fromJson(reader) ?: throw Util.m("state", "state", reader)
                }

                1 -> {
                    version = intAdapter.fromJson(reader) ?: throw Util.m("version", "version", reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    data = dataAdapter.fromJson(reader) ?: throw Util.m("data_", "data", reader)
                }

                -1 -> {
                    reader.P()
                    reader.Q()
                }
            }
        }

        reader.f()

        // -3 is -1 with bit 1 cleared, so version was present and the primary constructor receives
        // every value directly.
        return if (mask == -3) {
            Catalog(
                state = state ?: throw Util.g("state", "state", reader),
                version = version,
                data = data ?: throw Util.g("data_", "data", reader)
            )
        } else {
            // Otherwise Kotlin's synthetic default constructor takes the mask after the three
            // values; set bit 1 makes it use version's default of 0 and ignore slot 1.
            val localConstructor =
                constructorRef
                    ?: Catalog::class.java.getDeclaredConstructor(Int::class.java, Int::class.java, CatalogData::class.java, Int::class.java, Util.c)
                        .also { constructorRef = it }

            val localConstructorArguments =
                arrayOfNulls<Any>(5).apply {
                    this[0] = state ?: throw Util.g("state", "state", reader)
                    this[1] = version
                    this[2] = data ?: throw Util.g("data_", "data", reader)
                    // Slot 4, the trailing marker parameter, is left null.
                    this[3] = mask
                }

            localConstructor.newInstance(*localConstructorArguments)
        }
    }
}
