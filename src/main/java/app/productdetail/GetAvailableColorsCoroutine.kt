/*
 * Loads the color variants for a product on the IO dispatcher and publishes them to
 * availableColors.
 */
package app.productdetail

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun ProductDetailViewModel.getAvailableColorsCoroutine(productId: Int, colorsIds: List<Int>) {
    viewModelScope.launch {
        try {
            // An exception from the load leaves availableColors holding whatever it held before.
            val colorsResult = withContext(dispatchersProvider.ioDispatcher) {
                productInteractor.getColors(productId, colorsIds)
            }
            // A single color is published as an empty list
            availableColors.value = if (colorsResult.size == 1) emptyList() else colorsResult
        } catch (_: Exception) {
            // Errors are ignored
        }
    }
}
