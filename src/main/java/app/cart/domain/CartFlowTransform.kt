package app.cart.domain

import app.checkout2.DeliveryState

/**
 * Turns each cart refresh request into the cart screen's content, as
 * [CartUseCase.buildCheckoutState] builds it at that moment.
 */
class CartFlowTransform(private val cartUseCase: CartUseCase) : suspend (Unit) -> DeliveryState {
    override suspend fun invoke(request: Unit): DeliveryState = cartUseCase.buildCheckoutState()
}
