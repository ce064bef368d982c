package app.cart.domain

import app.analytics.AnalyticsEventParser
import app.analytics.FavoriteEvent
import app.delivery.DeliveryEstimator
import app.util.toBigDecimalPrice
import com.melrovio.il.screens.productlist.Product
import com.melrovio.il.screens.productlist.Size

/**
 * Turns cart entries into what the cart reports and shows: the analytics event of a cart change,
 * and the delivery estimator that prices the delivery of the cart.
 */
class CartTransformer(private val deliveryEstimator: DeliveryEstimator) {

    fun getDeliveryEstimator(): DeliveryEstimator = deliveryEstimator

    /**
     * The analytics event for [countToAdd] pieces of [product] in [size]. [cartInformation] is the
     * "prefix|list|section|index" string the cart keeps for the product: the list and the index
     * are read from it.
     */
    fun createEvent(product: Product, size: Size, countToAdd: Int, cartInformation: String?): FavoriteEvent =
        FavoriteEvent(
            goodsId = product.id,
            goodsName = product.name,
            goodsBrand = product.brand,
            goodsSize = size.optionId.toString(),
            price = (size.salePrice ?: product.salePrice).toBigDecimalPrice,
            quantity = countToAdd,
            listId = AnalyticsEventParser.parseEventList(cartInformation),
            listName = AnalyticsEventParser.parseEventIndex(cartInformation)
        )
}
