package app.pickup

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Use case that switches the picker to the Pick-up Point tab.
 */
internal class OnPickUpTabClicked(
    private val viewModel: PickUpViewModel,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The form Java callers use to pass this as a coroutine block to launch; the completion is
     * not kept.
     */
    constructor(viewModel: PickUpViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    /**
     * Sets the use case's mode to PickupPoint; nothing else changes here.
     */
    suspend operator fun invoke() {
        viewModel.pickUpUseCase.setMode(DeliveryType.PickupPoint)
    }
}
