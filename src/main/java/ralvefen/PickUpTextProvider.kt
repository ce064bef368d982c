package ralvefen

import app.resources.StringResources
import com.melrovio.il.screens.pickupPoints.AddressPoint

/**
 * Texts of the address search rows: the app's strings, and a geocoded address as one line.
 */
class PickUpTextProvider(val resources: StringResources) {

    /**
     * The address as "city, locality, street, house…"; an address with no parts falls back to its
     * coordinates.
     */
    fun formatAddress(point: AddressPoint): String {
        val text = point.address?.toString()?.trim(',', ' ')
        return if (text.isNullOrBlank()) "${point.coordinates.latitude}, ${point.coordinates.longitude}" else text
    }
}

/** The function form of app.util's Throwable.isNetworkError that the view model calls: any IOException. */
internal fun isNetworkError(e: Throwable): Boolean = e is java.io.IOException

/** Offers a query to the search flow without suspending, as the fragment's trySend calls do. */
internal fun <T> kotlinx.coroutines.flow.MutableSharedFlow<T>.trySend(value: T): Boolean = tryEmit(value)
