/*
 * Turns each emitted product list into list-item product models and passes them downstream, so a
 * favourites flow can be collected straight into display models. Prices are formatted in the
 * currency of the interactor mapper's country, and image links are built from the product id.
 */
package app.favorites2

import app.product.SourceLink
import app.util.formatPrice
import app.util2.ImageSize
import com.melrovio.il.screens.productlist.Product
import kotlinx.coroutines.flow.FlowCollector
import productlist.ListItem

class FavoritesFlowCollector(
    private val flowCollector: FlowCollector<List<ListItem.ProductModel>>,
    private val favoritesInteractor: FavoritesInteractor
) : FlowCollector<List<Product>> {

    override suspend fun emit(products: List<Product>) {
        flowCollector.emit(
            products.map { p ->

                val price = p.priceU
                val salePrice = p.salePriceU
                val currency = favoritesInteractor.productMapper.country.currency()

                val photos = mutableListOf<SourceLink>()

                // Builds one link per picture, numbered from 1, so a pics count of 0 gives no
                // photos. The folder is the id rounded down to ten thousands: id 1234567 uses
                // folder 1230000.
                for (i in 1..p.pics) {
                    val url = "https://img1.media.example/${ImageSize.LARGE.size}/new/${((p.id / 10_000) * 10_000)}/${p.id}-${i}.jpg"
                    photos.add(SourceLink(url, null))
                }
                val saleText = salePrice.formatPrice(currency)
                // The original price is only shown when the product is on sale
                val priceText = if (p.sale != 0) price.formatPrice(currency) else ""

                ListItem.ProductModel(
                    p,
                    photos,
                    priceText,
                    saleText,
                    "${p.brand} ${p.name}",
                    p.rating.toFloat(),
                    p.feedbacks.toString(),
                    true
                )
            }
        )
    }
}
