package app.analytics

import java.math.BigDecimal

/**
 * A product in an e-commerce analytics event (view, add to cart or wishlist, purchase).
 * variant is the chosen size or the category, listId the list the product was found in
 * ("screen|section|block") and index its position there.
 */
data class FavoriteEvent(
    @JvmField val id: Int,
    @JvmField val name: String?,
    @JvmField val brand: String?,
    @JvmField val variant: String?,
    @JvmField val price: BigDecimal?,
    @JvmField val quantity: Int,
    @JvmField val listId: String?,
    @JvmField val index: Int,
) {
    companion object {
        /** The order's form: goods fields, the list and its index read from the product's tail. */
        operator fun invoke(
            goodsId: Int,
            goodsName: String?,
            goodsBrand: String?,
            goodsSize: String?,
            price: BigDecimal?,
            quantity: Int,
            listId: String?,
            listName: Int,
        ): FavoriteEvent = FavoriteEvent(goodsId, goodsName, goodsBrand, goodsSize, price, quantity, listId, listName)

        /** The product card's form (named arguments only): the list named after the tail and the position as id. */
        operator fun invoke(
            productId: Int,
            name: String?,
            brand: String?,
            category: String?,
            priceValue: BigDecimal?,
            quantity: Int,
            // declared before listName so that the two forms differ in their parameter types
            id: Int,
            listName: String?,
        ): FavoriteEvent = FavoriteEvent(productId, name, brand, category, priceValue, quantity, listName, id)
    }
}
