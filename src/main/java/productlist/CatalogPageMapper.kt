package productlist

import app.checkout.Country
import app.product.SourceLink
import app.util.formatPrice
import app.util2.ImageSize
import com.melrovio.il.screens.productlist.Catalog
import com.melrovio.il.screens.productlist.Product

/**
 * Maps catalog pages to product list rows, with prices in the currency of [country].
 */
class CatalogPageMapper(val country: Country) {

    /**
     * The list after loading [page] of [catalog]: the first page starts with a title row named
     * [title]; later pages are appended to [items]. A page with fewer products than the page size
     * (100) is the last one.
     */
    fun mapPage(title: String, catalog: Catalog, items: List<ListItem>, page: Int): ProductListModel {
        val products = catalog.data.products
        val isFirstPage = page <= 1
        val list = ArrayList<ListItem>()
        if (isFirstPage) {
            list.add(ListItem.TitleModel(title))
        } else {
            list.addAll(items)
        }
        products.mapTo(list) { toModel(it) }
        return ProductListModel(list, isFirstPage, products.size < PAGE_SIZE)
    }

    /** One product row: photos, prices (the old price only on sale), brand and name, rating. */
    fun toModel(product: Product, isFavorite: Boolean = false): ListItem.ProductModel {
        val currency = country.currency
        val photos = (1..product.pics).map { i ->
            SourceLink(
                "https://img1.images.example/${ImageSize.LARGE.value}/new/${product.id / 10_000 * 10_000}/${product.id}-$i.jpg",
                null
            )
        }
        val saleText = formatPrice(product.salePrice, currency)
        val priceText = if (product.sale != 0) formatPrice(product.price, currency) else ""
        return ListItem.ProductModel(
            product,
            photos,
            priceText,
            saleText,
            "${product.brand} ${product.name}",
            product.rating.toFloat(),
            product.feedbacks.toString(),
            isFavorite
        )
    }

    private companion object {
        const val PAGE_SIZE = 100
    }
}
