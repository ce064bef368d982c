package app.pickup

/**
 * How an order is delivered. value is the id of the matching delivery in the remote
 * configuration and in the saved preference (cf. payment.DeliveryService).
 */
enum class DeliveryType(val value: String) {
    PickupPoint("wb_pvz"),
    Courier("wb_courier")
}
