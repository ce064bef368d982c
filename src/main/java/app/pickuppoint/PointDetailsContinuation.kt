/*
 * Fetches one pick-up point's details through the batch call by passing a single id and taking the
 * last result.
 */
package app.pickuppoint

import com.melrovio.il.screens.pickupPoints.PickUpPoint
import com.melrovio.il.screens.pickupPoints.PickUpPointDetail

internal suspend fun PickUpInteractor.getPointDetails(
    pickUpPoint: PickUpPoint,
): PickUpPointDetail {
    return pickUpRepository.getPickUpPointsDetails(listOf(pickUpPoint.id)).last()
}
