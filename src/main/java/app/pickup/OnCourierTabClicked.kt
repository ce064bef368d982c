package app.pickup

/**
 * Use case that switches the picker to the Courier tab.
 */
internal class OnCourierTabClicked(
    private val viewModel: PickUpViewModel,
) {
    /**
     * Sets the use case's mode to Courier; nothing else changes here.
     */
    suspend operator fun invoke() {
        viewModel.pickUpUseCase.setMode(DeliveryType.Courier)
    }
}
