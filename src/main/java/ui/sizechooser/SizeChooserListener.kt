package ui.sizechooser

import app.favorites.FavoriteRequest
import com.melrovio.il.screens.productlist.Product
import com.melrovio.il.screens.productlist.Size

/**
 * The host of the size chooser (its parent fragment or activity): told the product, the size
 * chosen for it and the analytics tail once the user confirms the size. Hosts implement one of
 * the forms below; each passes the choice on to the next one, so whichever a host overrides
 * receives it.
 */
interface SizeChooserListener {
    /** The confirmed choice, as the size chooser reports it. */
    fun onSizeChosen(choice: SizeChoice) = onProductSizeSelected(choice.product, choice.size, choice.tail)

    fun onProductSizeSelected(product: Product, size: Size, tail: FavoriteRequest) =
        copyWithMask(product, size, tail)

    fun copyWithMask(product: Product, size: Size, tail: FavoriteRequest) =
        onProductSizeClick(product, size, tail)

    fun onProductSizeClick(product: Product, size: Size, tail: FavoriteRequest) =
        onSizeSelected(product, size, tail)

    fun onSizeSelected(product: Product, size: Size, tail: FavoriteRequest) {}
}

/** The size chooser's host, by the name the size chooser uses. */
typealias Listener = SizeChooserListener

/** A confirmed size: the product, the size chosen for it and the analytics tail. */
data class SizeChoice(val product: Product, val size: Size, val tail: FavoriteRequest)

/** A screen of the other size-selection form (the product list) as the size chooser's host. */
fun sizechooser.SizeSelectionListener.asSizeChooserListener(): SizeChooserListener {
    val host = this
    return object : SizeChooserListener {
        override fun onProductSizeSelected(product: Product, size: Size, tail: FavoriteRequest) =
            host.onProductSizeSelected(product, size, tail)
    }
}
