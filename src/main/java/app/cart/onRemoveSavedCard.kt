/*
 * Passes the saved card's id to the cart interactor's removeCard.
 */
package app.cart

suspend fun onRemoveSavedCard(viewModel: CartViewModel, id: String) {
    viewModel.cartInteractor.removeCard(id)
}
