/*
 * Produces the order screen's rows either from cached tracking info or from the network. The two
 * invokable classes call back into this interactor's loadOrder, mapper and repository. loadOrder
 * fetches tracking info, which also updates the cache, and then product status trackers. It then
 * chooses between the mapper's tracked rows, a single synthesized shipment and the mapper's
 * untracked rows. The cache is a map from order uid to tracking info, serialized as JSON to a
 * local file.
 */
package order.interactor

import app.order.data.OrderRepository
import app.order.items.OrderItemModel
import app.order.items.OrderProductModel
import app.order.items.OrderItemModel.ShipmentModel
import app.util2.DispatcherHolder
import com.squareup.moshi.Types
import com.melrovio.il.R
import com.melrovio.il.screens.order.OrderModel
import com.melrovio.il.screens.order.OrderProductStatusTracker
import com.melrovio.il.screens.order.OrderTrackingInfo
import com.melrovio.il.screens.order.data.models.OrderProductsStatusTrackerRequestBody
import java.io.EOFException
import java.util.Locale

class OrderInteractor(
    val mapper: OrderScreenMapper,
    val orderRepository: OrderRepository,
    val dispatchersProvider: DispatcherHolder
) {

    /** The order screen's rows from the cached tracking info. */
    @Suppress("UNCHECKED_CAST")
    suspend fun loadFromCache(orderModel: OrderModel): List<OrderItemModel> =
        LoadFromCacheSuspend(this, orderModel)() as List<OrderItemModel>

    /** The order screen's rows from the server; the tracking info is cached on the way. */
    @Suppress("UNCHECKED_CAST")
    suspend fun load(orderModel: OrderModel): List<OrderItemModel> =
        LoadFromNetworkSuspend(this, orderModel)() as List<OrderItemModel>

    /**
     * Only EOFException is swallowed, in both fetches. Any other exception propagates to the
     * caller.
     */
    suspend fun loadOrder(orderModel: OrderModel): Any? {
        val uid = orderModel.uid
        // Fetching goes through getOrderTrackingInfo, so a successful response is written to the
        // cache before it is used.
        val trackingInfoFromNetwork = try {
            getOrderTrackingInfo(uid, orderModel.user)
        } catch (e: EOFException) {
            null
        }

        // An EOFException here yields an empty list, which routes the result to mapper.untrackedRows when
        // tracking info is also missing.
        val statusTrackers = try {
            // Gathers the ids of every item in the order into one list, keeping duplicates.
            val chrtIds = ArrayList<String>().apply {
                orderModel.items.forEach {
                    addAll(it.idsInOrder)
                }
            }
            // Uses the shard key from the fresh tracking info, or a fixed fallback key when there
            // is none.
            orderRepository.getOrderProductsStatusTracker(trackingInfoFromNetwork?.shardKey ?: "1", OrderProductsStatusTrackerRequestBody(chrtIds))
        } catch (e: EOFException) {
            emptyList<OrderProductStatusTracker>()
        }

        return if (trackingInfoFromNetwork != null) {
            mapper.trackedRows(orderModel, trackingInfoFromNetwork, statusTrackers)
        } else {
            // Without tracking info, build a single shipment from the product statuses alone
            if (statusTrackers.isNotEmpty()) {
                val country = mapper.countryRepository.findCountry(orderModel.locale.uppercase(Locale.ROOT))
                val items = ArrayList<Any>()
                val products = ArrayList<OrderProductModel>()
                val trackingCode = orderModel.tracking
                // Each tracker is matched to the first item whose ids contain its rid. Trackers
                // with no matching item are dropped. Two trackers matching the same item yield two
                // products.
                statusTrackers.forEach { statusTracker ->
                    orderModel.items.firstOrNull { it.idsInOrder.contains(statusTracker.rid) }?.let { item ->
                        products.add(
                            mapper.trackedProduct(
                                item,
                                country,
                                "1",
                                statusTracker
                            )
                        )
                    }
                }

                // All matched products go into one shipment titled with the products string,
                // followed by the order footer.
                items.add(ShipmentModel(mapper.stringResources.getString(R.string.products), country, trackingCode, "", products))
                items.add(mapper.footer(orderModel))
                items
            } else {
                mapper.untrackedRows(orderModel)
            }
        }
    }

    /**
     * If caching throws, the fetched info is not returned.
     */
    suspend fun getOrderTrackingInfo(uid: String, user: String): OrderTrackingInfo {
        return orderRepository.getOrderTrackingInfo(uid, user).also { trackingInfo ->
            updateTrackingInfo(uid, trackingInfo)
        }
    }

    suspend fun updateTrackingInfo(uid: String, trackingInfo: OrderTrackingInfo) {
        // Read-modify-write of the whole cache: an existing entry for this uid is replaced.
        val map = orderRepository.getTrackingInfoCache().toMutableMap().apply {
            put(uid, trackingInfo)
        }

        with(orderRepository.localStorage) {
            // Generic type arguments are erased at runtime, so Moshi needs the Map<String,
            // OrderTrackingInfo> type built explicitly.
            val type = Types.newParameterizedType(Map::class.java, String::class.java, OrderTrackingInfo::class.java)
            writeFile("order_tracking.txt", moshi.adapter<Map<String, OrderTrackingInfo>>(type).toJson(map))
        }
    }
}
