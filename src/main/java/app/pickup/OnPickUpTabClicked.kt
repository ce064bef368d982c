package app.pickup

/**
 * Use case that switches the picker to the Pick-up Point tab.
 */
internal class OnPickUpTabClicked(
    private val viewModel: PickUpViewModel,
) {
    /**
     * Sets the use case's mode to PickupPoint; nothing else changes here.
     */
    suspend operator fun invoke() {
        viewModel.pickUpUseCase.setMode(DeliveryType.PickupPoint)
    }
}
