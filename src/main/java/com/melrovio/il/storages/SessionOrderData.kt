/*
 * Holds session metadata plus a list of StorageOrderItem entries.
 */
package com.melrovio.il.storages

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SessionOrderData(
    val path: String,
    val timestamp: Long,
    val sessionId: String,
    val version: Int,
    val data: List<StorageOrderItem>
)
{
    companion object{
        /**
         * Returns a new instance with the same path, timestamp, sessionId and version, but with
         * data replaced by newData; the source object is left unchanged.
         */
        fun withData(sessionOrderData: SessionOrderData, newData: List<StorageOrderItem> ): SessionOrderData
                = SessionOrderData(path = sessionOrderData.path,
                    timestamp =  sessionOrderData.timestamp,
                    sessionId =  sessionOrderData.sessionId,
                    version = sessionOrderData.version,
                    data = newData)
    }
}
