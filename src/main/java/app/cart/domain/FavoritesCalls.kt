package app.cart.domain

import app.favorites.FavoriteRequest
import app.favorites.UrlType
import app.favorites2.FavoritesInteractor
import com.melrovio.il.screens.productlist.Product
import eventmodel.EventInfo

/**
 * Moves a cart product into the favourites with the analytics tail the cart kept for it:
 * [info] is that tail read back, [lastCountProduct] the position reported with it.
 */
suspend fun FavoritesInteractor.addFavorite(product: Product, lastCountProduct: Int, info: EventInfo) =
    addFavorite(product, lastCountProduct, FavoriteRequest(UrlType.CART, blockId = maxOf(info.index, 0)))
