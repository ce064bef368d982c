package app.productdetail

import androidx.lifecycle.ViewModel
import app.favorites.FavoriteRequest
import app.livedata.SingleLiveEvent
import app.prefs.AppPreferences
import app.product.ProductViewData
import com.github.terrakok.cicerone.Router
import com.melrovio.il.screens.product.SizesTable
import com.melrovio.il.screens.productlist.Product
import com.melrovio.il.screens.productlist.Size

/**
 * A view model of a screen that shows a product and opens catalog screens on its [router]; the
 * product card's view model is one. It holds what the card's listeners read and call: the size
 * chosen, the analytics tail the product was reached with ([favoriteRequest]), and the events that
 * open the sizes table and the size chooser.
 */
abstract class CatalogViewModel(
    @JvmField val router: Router,
    @JvmField val appPreferences: AppPreferences,
    @JvmField val favoriteRequest: FavoriteRequest,
) : ViewModel() {

    /** The size chosen on the card, or null. */
    @JvmField
    var selectedSize: Size? = null

    /** Opens the sizes table, with the option id of the chosen size (null: none chosen). */
    @JvmField
    val sizeSelectedEvent = SingleLiveEvent<Pair<SizesTable, Int?>>()

    /** Opens the size chooser for the product, with the tail to put it in the cart with. */
    @JvmField
    val selectSizeEvent = SingleLiveEvent<Pair<ProductViewData, FavoriteRequest>>()

    /** Puts the product in the cart in [size]. */
    abstract fun addProduct(product: Product, size: Size, request: FavoriteRequest)

    /** The user confirmed being an adult: the product held back for it is shown. */
    abstract fun onAdultConfirmed(data: ProductViewData)

    /** The user declined the adult confirmation: the card closes. */
    abstract fun onDialogClick()
}
