/*
 * Builds order screen rows from cached tracking info alone: tracked rows with no product status
 * trackers when the order's uid is cached, otherwise untracked rows.
 */
package order.interactor

import com.melrovio.il.screens.order.OrderModel

class LoadFromCacheSuspend(private val interactor: OrderInteractor, private val orderModel: OrderModel) {
    suspend operator fun invoke(): Any? {
        val trackingInfo = interactor.orderRepository.getTrackingInfoCache()[orderModel.uid]
        return if (trackingInfo == null) {
            interactor.mapper.untrackedRows(orderModel)
        } else {
            interactor.mapper.trackedRows(orderModel, trackingInfo, emptyList())
        }
    }
}
