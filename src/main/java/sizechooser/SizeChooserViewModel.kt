package sizechooser

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.checkout.Country
import app.favorites.FavoriteRequest
import app.util.formatPrice
import com.melrovio.il.screens.productlist.Product
import com.melrovio.il.screens.productlist.Size
import ui.sizechooser.SizeChoice

/**
 * State of the size chooser sheet: the product's sizes, the size picked in it, the price shown on
 * the confirm button, and the confirmed choice. Nothing is chosen until a size is picked.
 */
class SizeChooserViewModel(
    /** The country the app is set to; its currency formats the price. */
    val settings: Country,
    @JvmField val product: Product,
    sizes: List<Size>,
    /** The analytics tail the product was reached with. */
    @JvmField val request: FavoriteRequest,
) : ViewModel() {

    /** The size picked last, or null. */
    @JvmField
    var selectedSize: Size? = null

    /** The sizes to pick from. */
    val items = MutableLiveData<List<Size>>(sizes)

    /** The picked size, to highlight. */
    val sizeSelected = MutableLiveData<Size>()

    /** The price of the product in the picked size (the product's price before a pick). */
    val priceText = MutableLiveData(formatPrice(product.salePrice, settings.currency))

    /** The confirmed choice, for the host of the sheet. */
    val sizeChosen = MutableLiveData<SizeChoice>()

    /** The confirmed choice as (product, size, request). */
    @JvmField
    val results = MutableLiveData<Triple<Product, Size, FavoriteRequest>>()

    /** Set when the sheet is to close. */
    val closeEvent = MutableLiveData<Unit>()

    /** Closes the sheet without a choice. */
    fun setClose() {
        closeEvent.value = Unit
    }

    /** Confirms the picked size (nothing happens before a pick) and closes the sheet. */
    fun setMoveToCart() {
        val size = selectedSize ?: return
        sizeChosen.value = SizeChoice(product, size, request)
        results.value = Triple(product, size, request)
        closeEvent.value = Unit
    }

    class Factory(
        private val settings: Country,
        private val product: Product,
        private val sizes: List<Size>,
        private val request: FavoriteRequest,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            SizeChooserViewModel(settings, product, sizes, request) as T
    }
}
