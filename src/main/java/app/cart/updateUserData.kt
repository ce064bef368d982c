/*
 * Passes the checkout user data unchanged to the cart use case's updateUserData.
 */
package app.cart

suspend fun updateUserData(viewModel: CartViewModel, userData: UiCheckoutData) {
    viewModel.cartInteractor.cartUseCase.updateUserData(userData)
}
