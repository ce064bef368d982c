package app.cart2

import com.melrovio.il.storages.SessionOrderData
import com.melrovio.il.storages.StorageOrderItem
import com.melrovio.il.storages.StorageServiceItem

/** This session with [newData] as its orders; see [SessionOrderData.Companion.withData]. */
fun SessionOrderData.withData(newData: List<StorageOrderItem>): SessionOrderData =
    SessionOrderData.withData(this, newData)

/** A directory entry of a user-storage listing: its path ends with a slash. */
val StorageServiceItem.isDir: Boolean
    get() = path.endsWith("/")
