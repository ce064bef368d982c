/*
 * Wraps one favourites load from the interactor in a cold flow that emits a single list.
 */
package app.favorites2

import com.melrovio.il.screens.productlist.Product
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun FavoritesInteractor.favoritesFlowBuilder(): Flow<List<Product>> = flow {
    emit(loadFavorites())
}
