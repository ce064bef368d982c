/*
 * Records a product as recently viewed through the interactor, in a coroutine bound to the view
 * model's lifetime.
 */
package app.productdetail

import androidx.lifecycle.viewModelScope
import com.melrovio.il.screens.productlist.Product
import kotlinx.coroutines.launch

fun ProductDetailViewModel.addToRecentlyViewedCoroutine(product: Product) {
    viewModelScope.launch {
        recentlyViewedInteractor.addRecentlyViewed(product)
    }
}
