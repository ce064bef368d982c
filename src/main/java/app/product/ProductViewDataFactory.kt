@file:JvmName("ProductViewDataFactory")

package app.product

import app.productdetail.ProductSection
import com.melrovio.il.screens.productlist.Product
import com.melrovio.il.screens.productlist.Size

/**
 * The card's data for a product known from a list, before its details are loaded: no details,
 * description, composition, size table, colour name or seller yet.
 */
fun ProductViewData(
    product: Product,
    links: List<SourceLink>,
    name: String,
    price: String,
    sale: String,
    brand: String?,
    rating: Int,
    reviewCount: Int,
    detailGroups: List<ProductSection>,
    inStock: Boolean,
    displaySizes: List<Size>
): ProductViewData = ProductViewData(
    product, null, links, name, price, sale, brand, null, null, rating.toFloat(), reviewCount,
    detailGroups, inStock, null, displaySizes, null, null, null
)
