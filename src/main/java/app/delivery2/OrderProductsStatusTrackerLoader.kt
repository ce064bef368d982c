/*
 * Gathers every idsInOrder entry from all items of all models into one flat list and sends it in a
 * single tracker request with the fixed first argument "1".
 */
package app.delivery2

import com.melrovio.il.screens.order.OrderModel
import com.melrovio.il.screens.order.data.models.OrderProductsStatusTrackerRequestBody

suspend fun DeliveryListInteractor.getOrderProductsStatusTracker(
    models: List<OrderModel>,
) = orderRepository.getOrderProductsStatusTracker(
    "1",
    body = OrderProductsStatusTrackerRequestBody(
        ids = models.flatMap { model ->
            model.items.flatMap { item -> item.idsInOrder }
        },
    ),
)
