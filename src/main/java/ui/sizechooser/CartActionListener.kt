package ui.sizechooser

import app.favorites.FavoriteRequest
import com.melrovio.il.screens.productlist.Product
import com.melrovio.il.screens.productlist.Size

/**
 * A screen that puts a product in the cart in the size chosen for it: the size chooser reports
 * its choice here.
 */
interface CartActionListener : SizeChooserListener {
    fun addToCart(product: Product, size: Size, tail: FavoriteRequest)

    override fun onSizeSelected(product: Product, size: Size, tail: FavoriteRequest) =
        addToCart(product, size, tail)
}
