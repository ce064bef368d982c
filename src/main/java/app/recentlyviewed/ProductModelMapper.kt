package app.recentlyviewed

import app.checkout.Country
import app.product.SourceLink
import app.util.formatPrice
import app.util2.ImageSize
import com.melrovio.il.screens.productlist.Product
import productlist.ListItem

/**
 * Turns stored products into product-list cards with the prices in [country]'s currency: the old
 * price only when the product is on sale, and the first picture as the photo.
 */
class ProductModelMapper(private val country: Country) {

    fun map(products: List<Product>): List<ListItem.ProductModel> = products.map { p ->
        val photo = SourceLink(
            "https://img1.images.example/${ImageSize.LARGE.value}/new/${p.id / 10000 * 10000}/${p.id}-1.jpg",
            null
        )
        ListItem.ProductModel(
            p,
            listOf(photo),
            if (p.sale != 0) formatPrice(p.price, country.currency) else "",
            formatPrice(p.salePrice, country.currency),
            "${p.brand} ${p.name}",
            p.rating.toFloat(),
            p.feedbacks.toString(),
            false
        )
    }
}
