package ru.melrovio.analytics.db

import androidx.room.RoomDatabase
import dao.EventSender

/**
 * Abstract so Room can supply the implementation of analyticsDao.
 */
abstract class WBAnalytics2Database : RoomDatabase() {
    abstract val analyticsDao: EventSender
}
