/*
 * Room database with a single table of AnalyticsEvent rows, at schema version 1, reached through
 * analyticsDao.
 */
package ru.melrovio.analytics.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.analytics2.db.AnalyticsEvent
import dao.EventSender

@Database(entities = [AnalyticsEvent::class], version = 1, exportSchema = false)
abstract class WBAnalytics2Database : RoomDatabase() {
    abstract val analyticsDao: EventSender
}
