package app.favorites

/**
 * Invoked by the view model when its connectivity flow emits true.
 */
internal class RefreshFavoritesAction(
    private val viewModel: FavoritesViewModel
) {
    suspend fun invoke() {
        viewModel.favoritesInteractor.refreshFavorites()
    }
}
