/*
 * Fetches order statuses with one repository request per distinct sticker. Each request sends only
 * the uids of orders whose locale country has order tracking. Stickers with no such orders are
 * skipped, and results are appended in the order each sticker first appears.
 */
package app.delivery2

import com.melrovio.il.screens.order.OrderModel
import com.melrovio.il.screens.order.OrderStatus
import com.melrovio.il.screens.order.data.models.OrderStatusRequestBody

suspend fun DeliveryListInteractor.getOrderStatus(
    sourceOrders: List<OrderModel>,
    token: String?,
): List<OrderStatus> {
    val resultList = mutableListOf<OrderStatus>()
    val stickerIds = mutableSetOf<String>()
    sourceOrders.forEach {
        // A missing sticker is keyed as "0", so such orders share a request with orders whose
        // sticker is "0".
        stickerIds.add(it.sticker ?: "0")
    }
    stickerIds.forEach { stickerId ->
        val orderUIds = mutableListOf<String>()
        sourceOrders.forEach { order ->
            val countryInfo = countryInfoProvider.findCountry(order.locale)
            if ((order.sticker ?: "0") == stickerId && countryInfo.hasOrderTracking()) {
                orderUIds.add(order.uid)
            }
        }

        if (orderUIds.isNotEmpty()) {
            val orderStatuses = orderRepository.getOrderStatus(
                token = token,
                body = OrderStatusRequestBody(
                    sticker = stickerId,
                    orders = orderUIds,
                ),
            )
            resultList.addAll(orderStatuses)
        }
    }
    return resultList
}
