package app.pickup

import com.melrovio.il.screens.pickupPoints.AddressPoint

/**
 * Applies the selected address through the interactor, then the delivery
 * data, and signals the picker to close; runs inside executeWithErrorHandling.
 */
internal class OnDeliveryAddressSelected(
    private val viewModel: PickUpViewModel,
    private val addressPoint: AddressPoint.Address,
) {
    suspend operator fun invoke() {
        // The address is applied first, then delivery data; a failure at either step skips the
        // close signal.
        viewModel.executeWithErrorHandling {
            viewModel.pickUpInteractor.applyAddress(addressPoint)
            viewModel.pickUpUseCase.applyDeliveryData()
            viewModel.closeSignal.value = null
        }
    }
}
