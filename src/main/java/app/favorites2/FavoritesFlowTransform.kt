/*
 * Maps a flow of product lists into a flow of list-item models by collecting upstream through a
 * FavoritesFlowCollector.
 */
package app.favorites2

import com.melrovio.il.screens.productlist.Product
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import productlist.ListItem

suspend fun Flow<List<Product>>.favoritesFlowTransform(
    favoritesInteractor: FavoritesInteractor
): Flow<List<ListItem.ProductModel>> = flow {
    this@favoritesFlowTransform.collect(FavoritesFlowCollector(this, favoritesInteractor))
}
