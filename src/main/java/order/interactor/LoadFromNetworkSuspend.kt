/*
 * Delegates to OrderInteractor.loadOrder, which fetches tracking info and product statuses from
 * the network.
 */
package order.interactor

import com.melrovio.il.screens.order.OrderModel

class LoadFromNetworkSuspend(private val interactor: OrderInteractor, private val orderModel: OrderModel) {
    suspend operator fun invoke(): Any? {
        return interactor.loadOrder(orderModel)
    }
}
