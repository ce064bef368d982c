package app.cart

/**
 * What delivery costs for a cart ([cost]), how much more the goods must cost for free delivery
 * ([toFreeDelivery]), and, under a progressive price, how many items the last price step holds
 * and what a step costs.
 */
data class DeliveryCost(
    @JvmField val cost: Int,
    @JvmField val toFreeDelivery: Int,
    @JvmField val itemsInStep: Int?,
    @JvmField val stepPrice: Int?,
)
