package app.orders.adapter

import app.qrcode.QrCode
import com.melrovio.il.screens.order.OrderModel

/**
 * Rows of the "my orders" list. Orders and shipments sort newest first by [Order.timestamp] and
 * [Shipment.timestamp]; [Status] rows (the QR code, actions) stay above them.
 */
sealed class DeliveryItem {

    abstract class Order(@JvmField val timestamp: Long) : DeliveryItem()

    abstract class Shipment(@JvmField val timestamp: Long) : DeliveryItem()

    abstract class Status : DeliveryItem()

    /** The loyalty QR code of a signed-in customer. */
    data class QrCodeItem(val qrCode: QrCode) : Status()

    /** A button row; textId is its string resource. */
    data class Action(val textId: Int) : Status()

    /** An order of a country without tracking: opens the order screen. */
    data class PlainOrderModel(
        val iconId: Int,
        val titleId: Int,
        val order: OrderModel,
        val address: String,
        val totalPrice: String,
        val eventTime: Long,
        val date: String,
        val products: List<ProductItem>,
    ) : Order(eventTime)

    /** An order of a country with tracking: each product shows its pay state and delivery status. */
    data class StatusOrderModel(
        val iconId: Int,
        val titleId: Int,
        val eventTime: Long,
        val date: String,
        val address: String,
        val totalPrice: String,
        val products: List<ProductItem>,
    ) : Shipment(eventTime)
}
