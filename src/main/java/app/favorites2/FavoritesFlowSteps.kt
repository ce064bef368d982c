package app.favorites2

import app.checkout.Country
import com.melrovio.il.screens.productlist.Product
import app.checkout.Currency
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import productlist.ListItem

/**
 * The start step of the favourites flow: emits the favourites loaded now, ahead of the
 * interactor's own updates.
 */
fun FavoritesFlowBuilder(interactor: FavoritesInteractor): suspend FlowCollector<List<Product>>.() -> Unit = {
    emitAll(interactor.favoritesFlowBuilder())
}

/** The mapping step of the favourites flow: each list of products becomes a list of cards. */
fun FavoritesFlowTransform(
    upstream: Flow<List<Product>>,
    interactor: FavoritesInteractor
): suspend FlowCollector<List<ListItem.ProductModel>>.() -> Unit = {
    upstream.collect(FavoritesFlowCollector(this, interactor))
}

/** The product's price in hundredths, under its JSON name. */
val Product.priceU: Int get() = price

/** The product's sale price in hundredths, under its JSON name. */
val Product.salePriceU: Int get() = salePrice

/** The currency of the country's prices. */
fun Country.currency(): Currency = currency

/** The image size's path token. */
val app.util2.ImageSize.size: String get() = value

/** The price (in hundredths) in the currency, as the cards show it. */
fun Int.formatPrice(currency: Currency): String = app.util.formatPrice(this, currency)
