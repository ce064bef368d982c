/*
 * Turns a flow of product lists into a flow of product models by collecting the source and mapping
 * each list through the interactor's mapper.
 */
package app.recentlyviewed

import com.melrovio.il.screens.productlist.Product
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import productlist.ListItem.ProductModel

class RecentlyViewedFlowTransform(
    private val flow: Flow<List<Product>>,
    private val interactor: RecentlyViewedInteractor
) {
    fun transform(): Flow<List<ProductModel>> = flow<List<ProductModel>> {
        // The source is collected only when the returned flow is collected, once per collector.
        flow.collect(RecentlyViewedFlowCollector(this, interactor))
    }

    private class RecentlyViewedFlowCollector(
        private val downstream: FlowCollector<List<ProductModel>>,
        private val interactor: RecentlyViewedInteractor
    ) : FlowCollector<List<Product>> {
        override suspend fun emit(value: List<Product>) {
            downstream.emit(interactor.mapper.map(value))
        }
    }
}
