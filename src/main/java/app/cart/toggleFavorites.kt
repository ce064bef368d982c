/*
 * Toggles the product's favorite status through the product use case, with no source request.
 */
package app.cart

suspend fun toggleFavorites(viewModel: CartViewModel, productId: Int) {
    viewModel.cartInteractor.productUseCase.toggleFavorite(productId)
}
