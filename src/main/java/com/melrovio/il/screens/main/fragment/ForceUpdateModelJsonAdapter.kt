/*
 * Reads and writes ForceUpdateModel as a JSON object keyed by the snake_case names in options.
 * fromJson matches each name to an index, rejects null for any known field, skips unknown names,
 * and records in mask0 which defaulted fields were present. When both redirect flags appear, the
 * public constructor is called; otherwise a reflected defaults constructor fills the missing ones
 * from the class defaults. toJson always writes all four fields in a fixed order.
 */
package com.melrovio.il.screens.main.fragment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class ForceUpdateModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ForceUpdateModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "minimal_app_version", "force_update", "enable_light_site_redirect",
        "enable_force_site_redirect"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "minimalAppVersion"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java, emptySet(),
        "forceUpdate"
    )

    @Volatile
    private var constructorRef: Constructor<ForceUpdateModel>? = null

    override fun toJson(writer: JsonWriter, value_: ForceUpdateModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("minimal_app_version")
        stringAdapter.toJson(writer, value_.minimalAppVersion)

        writer.name("force_update")
        booleanAdapter.toJson(writer, value_.forceUpdate)

        writer.name("enable_light_site_redirect")
        booleanAdapter.toJson(writer, value_.enableLightSiteRedirect)

        writer.name("enable_force_site_redirect")
        booleanAdapter.toJson(writer, value_.enableForceRedirect)

        writer.endObject()
    }

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): ForceUpdateModel {
        var minimalAppVersion: String? = null
        var forceUpdate: Boolean? = null
        // These starting values never become results: when a flag is absent, its mask bit stays
        // set and the constructor uses the class default instead.
        var enableLightSiteRedirect: Boolean? = false
        var enableForceRedirect: Boolean? = false
        // All bits start set; bit 2 stands for enableLightSiteRedirect and bit 3 for
        // enableForceRedirect, and a set bit means the default is used.
        var mask0 = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws unexpectedNull here, while a name that is missing
                // entirely is caught later by missingProperty.
                0 -> minimalAppVersion = stringAdapter.fromJson(reader) ?: run {
                    throw Util.unexpectedNull(
                        "minimalAppVersion",
                        "minimal_app_version",
                        reader
                    )
                }

                1 -> forceUpdate = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("forceUpdate", "force_update", reader)

                2 -> {
                    enableLightSiteRedirect = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "enableLightSiteRedirect",
                        "enable_light_site_redirect",
                        reader
                    )
                    // This clears bit 2 (value 4), so -1 becomes 0xfffffffb.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    enableForceRedirect = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "enableForceRedirect",
                        "enable_force_site_redirect",
                        reader
                    )
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                -1 -> {
                    // selectName returns -1 for names not in options; both the name and its whole
                    // value are skipped so that extra fields are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // 0xfffffff3 has both bit 2 and bit 3 cleared, so this branch is taken only when both
        // flags were read and no default is needed.
        return if (mask0 == (0xfffffff3).toInt()) {
            ForceUpdateModel(
                minimalAppVersion = minimalAppVersion ?: throw Util.missingProperty(
                    "minimalAppVersion",
                    "minimal_app_version",
                    reader
                ),
                forceUpdate = forceUpdate ?: throw Util.missingProperty(
                    "forceUpdate",
                    "force_update",
                    reader
                ),
                enableLightSiteRedirect = enableLightSiteRedirect!!,
                enableForceRedirect = enableForceRedirect!!
            )
        } else {
            // For example, if only enable_light_site_redirect is present, the mask is 0xfffffffb;
            // bit 3 is still set, so enableForceRedirect takes its default of false and the passed
            // value is ignored. With neither flag present, the mask is -1, which makes
            // enableLightSiteRedirect true even though the local value is false.
            val localConstructor: Constructor<ForceUpdateModel> =
                this.constructorRef ?: ForceUpdateModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).apply { this@ForceUpdateModelJsonAdapter.constructorRef = this }

            // The trailing null fills the marker parameter of the defaults constructor.
            localConstructor.newInstance(
                minimalAppVersion ?: throw Util.missingProperty(
                    "minimalAppVersion",
                    "minimal_app_version",
                    reader
                ),
                forceUpdate ?: throw Util.missingProperty(
                    "forceUpdate",
                    "force_update",
                    reader
                ),
                enableLightSiteRedirect,
                enableForceRedirect,
                mask0,
                null
            )
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ForceUpdateModel)"
    }
}
