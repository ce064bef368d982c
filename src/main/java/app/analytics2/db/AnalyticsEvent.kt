package app.analytics2.db

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverter
import androidx.room.TypeConverters
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

/**
 * One stored analytics event waiting to be uploaded. id 0 lets Room assign the next row id, so
 * rows read in id order come back in the order they were tracked.
 */
@Entity(tableName = "analytics_events")
@TypeConverters(AnalyticsEventConverters::class)
data class AnalyticsEvent(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    val tag: String,
    val name: String,
    val createdAt: OffsetDateTime,
    val value: JsonObject
)

/**
 * Stores the time as ISO-8601 text with its offset and the payload as JSON text.
 */
class AnalyticsEventConverters {
    @TypeConverter
    fun fromTime(value: OffsetDateTime): String = value.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)

    @TypeConverter
    fun toTime(value: String): OffsetDateTime = OffsetDateTime.parse(value, DateTimeFormatter.ISO_OFFSET_DATE_TIME)

    @TypeConverter
    fun fromJson(value: JsonObject): String = value.toString()

    @TypeConverter
    fun toJson(value: String): JsonObject = Json.parseToJsonElement(value).jsonObject
}
