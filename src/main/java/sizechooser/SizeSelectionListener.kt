package sizechooser

import app.favorites.FavoriteRequest
import com.melrovio.il.screens.productlist.Product
import com.melrovio.il.screens.productlist.Size

/** A screen that puts a product in the cart once its size is chosen in the size chooser. */
interface SizeSelectionListener {
    fun onProductSizeSelected(product: Product, size: Size, tail: FavoriteRequest)
}
