/*
 * Runs the fetch and the mapping together on dispatchers.io(), so main-thread callers get a ready
 * DeliveryStatusesResult; exceptions from either step propagate out.
 */
package app.deliverydetails

import app.util2.DispatcherHolder as DispatcherProvider
import kotlinx.coroutines.withContext

class DeliveryDetailsUseCase(
    val repository: DeliveryDetailsRepository,
    val dispatchers: DispatcherProvider,
    private val mapper: DeliveryStatusesMapper
) {

    suspend fun getDeliveryStatuses(rid: String, userId: String): DeliveryStatusesResult =
        withContext(dispatchers.io()) {
            val statuses = repository.getDeliveryStatuses(rid, userId)
            mapper.map(statuses)
        }
}
