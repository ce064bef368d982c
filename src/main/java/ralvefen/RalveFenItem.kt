package ralvefen

import app.pickup.DeliveryType
import com.melrovio.il.screens.pickupPoints.AddressPoint
import com.melrovio.il.screens.pickupPoints.PickUpPoint

/**
 * One row of the address search. Search fills pickUpPoint for PickupPoint items and addressPoint
 * for Courier items, leaving the other null.
 */
data class RalveFenItem(
    @JvmField val title: String,
    @JvmField val description: String,
    @JvmField val pickUpPoint: PickUpPoint? = null,
    @JvmField val addressPoint: AddressPoint? = null,
    @JvmField val deliveryType: DeliveryType
)
