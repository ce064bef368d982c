package dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import app.analytics2.db.AnalyticsEvent

/**
 * Room access to the stored analytics events: the tracker inserts them one at a time, the uploader
 * reads the oldest in batches and deletes a batch only once the server has accepted it.
 * Blocking calls: run them off the main thread.
 */
@Dao
interface EventSender {
    @Insert
    fun send(event: AnalyticsEvent)

    @Query("SELECT * FROM analytics_events ORDER BY id LIMIT :limit")
    fun getBatch(limit: Int): List<AnalyticsEvent>

    @Delete
    fun delete(events: List<AnalyticsEvent>)
}
