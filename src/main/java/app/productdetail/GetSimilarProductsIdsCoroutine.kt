/*
 * Fetches the IDs of products similar to the given one on the IO dispatcher, stores them, and
 * rebuilds the list through updateSimilarProducts.
 */
package app.productdetail

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun ProductDetailViewModel.getSimilarProductsIdsCoroutine(productId: Int) {
    viewModelScope.launch {
        try {
            similarProductsIds = withContext(dispatchersProvider.ioDispatcher) {
                productInteractor.productRepository.getSimilarProductsIds(productId)
            }
            updateSimilarProducts()
        } catch (_: Exception) {
            similarProducts.value = emptyList()
        }
        // This runs after both success and a caught exception, so similarJob is null once this
        // coroutine ends.
        similarJob = null
    }
}
