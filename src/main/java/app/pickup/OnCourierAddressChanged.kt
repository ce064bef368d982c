package app.pickup

import com.melrovio.il.screens.pickupPoints.AddressPoint

/**
 * Passes a newly selected courier [AddressPoint] to the pick-up use case.
 */
internal class OnCourierAddressChanged(
    private val viewModel: PickUpViewModel,
    private val point: AddressPoint,
) {
    /**
     * Only forwards the point; any failure propagates to the caller.
     */
    suspend operator fun invoke() {
        viewModel.pickUpUseCase.onCourierAddressChanged(point)
    }
}
