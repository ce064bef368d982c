/*
 * Builds a cold flow that, on each collection, reads the stored recently viewed list once and
 * emits it.
 */
package app.recentlyviewed

import com.melrovio.il.screens.productlist.Product
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RecentlyViewedFlowBuilder(private val interactor: RecentlyViewedInteractor) {
    
    fun build(): Flow<List<Product>> = flow {
        val recent = interactor.getRecentlyViewed()
        emit(recent)
    }
}
