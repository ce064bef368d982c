package app.pickup

/**
 * Applies the current delivery data and signals the picker to close.
 */
internal class OnDeliveryHereClicked(
    private val viewModel: PickUpViewModel,
) {
    /**
     * Close is signalled only after applyDeliveryData returns; a throw skips it.
     */
    suspend operator fun invoke() {
        viewModel.pickUpUseCase.applyDeliveryData()
        viewModel.closeSignal.value = null
    }
}
