/*
 * Loads feedbacks on the IO dispatcher for the view model's current productId and the given
 * product's root, and publishes them as DataState.Data.
 */
package app.productdetail

import androidx.lifecycle.viewModelScope
import app.checkout.DataState
import com.melrovio.il.screens.productlist.Product
import java.io.EOFException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun ProductDetailViewModel.getFeedbacksCoroutine(product: Product) {
    viewModelScope.launch {
        try {
            val feedbacksData = withContext(dispatchersProvider.ioDispatcher) {
                productInteractor.feedbackInteractor.getFeedbacks(productId, product.root)
            }
            feedbacks.value = DataState.Data(feedbacksData)
        } catch (ex: Exception) {
            // Only an EOFException turns feedbacks into EmptyData; any other exception leaves
            // feedbacks unchanged.
            if (ex is EOFException) {
                feedbacks.value = DataState.EmptyData
            }
        }
    }
}
