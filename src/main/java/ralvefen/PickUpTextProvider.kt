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

/**
 * The one-lambda form of app.util2's lazyFragmentViewModel: the fragment's own store, and a factory
 * made on the first read.
 */
internal inline fun <reified VM : androidx.lifecycle.ViewModel> androidx.fragment.app.Fragment.lazyFragmentViewModel(
    noinline factoryProducer: () -> androidx.lifecycle.ViewModelProvider.Factory
): Lazy<VM> = androidx.lifecycle.ViewModelLazy(VM::class, { viewModelStore }, factoryProducer)
