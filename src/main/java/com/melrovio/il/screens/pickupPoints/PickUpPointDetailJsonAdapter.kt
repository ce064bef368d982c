/*
 * Reads and writes PickUpPointDetail objects with Moshi, mapping thirteen snake_case JSON keys to
 * constructor arguments. fromJson walks the object once and sends each key, by its index in
 * options, to a per-type adapter. Along the way it keeps a bitmask of which defaulted parameters
 * (isActive and pooId) were seen. After the object closes, a missing required key raises
 * Util.missingProperty. The mask then picks either a direct constructor call or a reflective call
 * to the defaults constructor, which is looked up once and kept in constructorRef. toJson writes
 * all thirteen keys back in the same order.
 */
package com.melrovio.il.screens.pickupPoints

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.melrovio.il.data.Coordinates
import java.lang.reflect.Constructor

class PickUpPointDetailJsonAdapter(
        moshi: Moshi
) : JsonAdapter<PickUpPointDetail>() {

    /**
     * The order of these keys fixes the indexes that selectName returns, so the when branches in
     * fromJson depend on it; inserting a key in the middle shifts every later branch.
     */
    private val options = JsonReader.Options.of("type_point", "is_site_active", "office_id", "poo_id", "country_id",
            "locale", "address", "coordinates", "way_info", "rate", "path_img_count", "work_time", "fitting_rooms")

    /**
     * Adapters are chosen by Kotlin type, not by key: this Int adapter also reads and writes
     * country_id and path_img_count, and localeAdapter below also serves address, rate and
     * work_time.
     */
    private val pointTypeAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType, kotlin.collections.emptySet(), "pointType")
    private val isActiveAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, kotlin.collections.emptySet(), "isActive")
    private val officeIdAdapter = moshi.adapter<Long>(Long::class.javaPrimitiveType, kotlin.collections.emptySet(), "officeId")
    /**
     * Boxed Long, and the poo_id branch in fromJson stores whatever this returns, null included.
     */
    private val pooIdAdapter = moshi.adapter<Long?>(Long::class.javaObjectType, kotlin.collections.emptySet(), "pooId")
    private val localeAdapter = moshi.adapter<String>(String::class.java, kotlin.collections.emptySet(), "locale")
    private val coordinatesAdapter = moshi.adapter<Coordinates>(Coordinates::class.java, kotlin.collections.emptySet(), "coordinates")
    /**
     * Same type as localeAdapter, but way_info is read without a null check, so a null there is
     * kept.
     */
    private val wayInfoAdapter = moshi.adapter<String>(String::class.java, kotlin.collections.emptySet(), "wayInfo")
    private val roomCountAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, kotlin.collections.emptySet(), "roomCount")

    @Volatile
    private var constructorRef: Constructor<PickUpPointDetail>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(PickUpPointDetail)"
    }

    override fun fromJson(reader: JsonReader): PickUpPointDetail {
        reader.beginObject()

        // Locals start null so a key that never appeared can be told from one that was read.
        // isActive starts at false only as a placeholder: when its key is absent, the mask makes
        // the defaults constructor ignore this value.
        var pointType: Int? = null
        var isActive: Boolean = false
        var officeId: Long? = null
        var pooId: Long? = null
        var countryId: Int? = null
        var locale: String? = null
        var officeAddress: String? = null
        var coordinates: Coordinates? = null
        var wayInfo: String? = null
        var rate: String? = null
        var photoCount: Int? = null
        var workTime: String? = null
        var roomCount: Int? = null
        // Every bit starts set, meaning "use the default". Reading is_site_active clears bit 1 and
        // reading poo_id clears bit 3, the positions of those parameters in the constructor.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    pointType = pointTypeAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("pointType", "type_point", reader)
                }
                1 -> {
                    isActive = isActiveAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isActive", "is_site_active", reader)
                    // 0xfffffffd is all ones except bit 1 (value 2), the position of isActive.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    officeId = officeIdAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("officeId", "office_id", reader)
                }
                3 -> {
                    pooId = pooIdAdapter.fromJson(reader)
                    // Cleared even when the value read is JSON null, so an explicit null replaces
                    // pooId's default while an absent key keeps it.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    countryId = pointTypeAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("countryId", "country_id", reader)
                }
                5 -> {
                    locale = localeAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("locale", "locale", reader)
                }
                6 -> {
                    officeAddress = localeAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("officeAddress", "address", reader)
                }
                7 -> {
                    coordinates = coordinatesAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("coordinates", "coordinates", reader)
                }
                8 -> {
                    // No null check: an absent or null way_info leaves wayInfo null.
                    wayInfo = wayInfoAdapter.fromJson(reader)
                }
                9 -> {
                    rate = localeAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("rate", "rate", reader)
                }
                10 -> {
                    photoCount = pointTypeAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("photoCount", "path_img_count", reader)
                }
                11 -> {
                    workTime = localeAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("workTime", "work_time", reader)
                }
                12 -> {
                    roomCount = roomCountAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped too, or the next selectName would land on it
                    // instead of on a name.
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // 0xfffffff5 is all ones with bits 1 and 3 cleared, reached only when both is_site_active
        // and poo_id appeared. For example, -1 and ~2 and ~8 gives 0xfffffff5, while input lacking
        // poo_id ends at 0xfffffffd and takes the reflective branch.
        if (mask0 == 0xfffffff5.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return PickUpPointDetail(
                    pointType = pointType ?: throw Util.missingProperty("pointType", "type_point", reader),
                    isActive = isActive,
                    officeId = officeId ?: throw Util.missingProperty("officeId", "office_id", reader),
                    pooId = pooId,
                    countryId = countryId ?: throw Util.missingProperty("countryId", "country_id", reader),
                    locale = locale ?: throw Util.missingProperty("locale", "locale", reader),
                    officeAddress = officeAddress ?: throw Util.missingProperty("officeAddress", "address", reader),
                    coordinates = coordinates ?: throw Util.missingProperty("coordinates", "coordinates", reader),
                    wayInfo = wayInfo,
                    rate = rate ?: throw Util.missingProperty("rate", "rate", reader),
                    photoCount = photoCount ?: throw Util.missingProperty("photoCount", "path_img_count", reader),
                    workTime = workTime ?: throw Util.missingProperty("workTime", "work_time", reader),
                    roomCount = roomCount
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: PickUpPointDetail::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaObjectType, Int::class.javaPrimitiveType, String::class.java, String::class.java, Coordinates::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The arguments mirror the lookup above: the thirteen values, then mask0 so defaults
            // replace isActive or pooId where their bits are still set, then null for the marker.
            // Required values are checked here just as in the direct branch, so a missing required
            // key fails the same way on either path.
            return localConstructor.newInstance(
                    pointType ?: throw Util.missingProperty("pointType", "type_point", reader),
                    isActive,
                    officeId ?: throw Util.missingProperty("officeId", "office_id", reader),
                    pooId,
                    countryId ?: throw Util.missingProperty("countryId", "country_id", reader),
                    locale ?: throw Util.missingProperty("locale", "locale", reader),
                    officeAddress ?: throw Util.missingProperty("officeAddress", "address", reader),
                    coordinates ?: throw Util.missingProperty("coordinates", "coordinates", reader),
                    wayInfo,
                    rate ?: throw Util.missingProperty("rate", "rate", reader),
                    photoCount ?: throw Util.missingProperty("photoCount", "path_img_count", reader),
                    workTime ?: throw Util.missingProperty("workTime", "work_time", reader),
                    roomCount,
                    mask0,
                    /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * A null value_ throws instead of writing JSON null, so callers that may pass null need the
     * nullSafe wrapper named in the message.
     */
    override fun toJson(writer: JsonWriter, value_: PickUpPointDetail?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type_point")
        pointTypeAdapter.toJson(writer, value_.pointType)
        writer.name("is_site_active")
        isActiveAdapter.toJson(writer, value_.isActive)
        writer.name("office_id")
        officeIdAdapter.toJson(writer, value_.officeId)
        writer.name("poo_id")
        pooIdAdapter.toJson(writer, value_.pooId)
        writer.name("country_id")
        pointTypeAdapter.toJson(writer, value_.countryId)
        writer.name("locale")
        localeAdapter.toJson(writer, value_.locale)
        writer.name("address")
        localeAdapter.toJson(writer, value_.officeAddress)
        writer.name("coordinates")
        coordinatesAdapter.toJson(writer, value_.coordinates)
        writer.name("way_info")
        wayInfoAdapter.toJson(writer, value_.wayInfo)
        writer.name("rate")
        localeAdapter.toJson(writer, value_.rate)
        writer.name("path_img_count")
        pointTypeAdapter.toJson(writer, value_.photoCount)
        writer.name("work_time")
        localeAdapter.toJson(writer, value_.workTime)
        writer.name("fitting_rooms")
        roomCountAdapter.toJson(writer, value_.roomCount)
        writer.endObject()
    }
}
