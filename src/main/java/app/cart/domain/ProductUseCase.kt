/*
 * Keeps the shopping cart as a list of ProductInOrder entries. The list is cached in memory and
 * mirrored to CartRepository. Each change follows the same steps: mutate a copy of the list, store
 * it in cachedProducts, save it, recount the badge, emit on stateChannel, and notify
 * CartStorageUseCase. A refresh signal from CartStorageUseCase rebuilds the cart from its stored
 * items and from product data fetched for the current delivery region. Entries the server no
 * longer offers are kept with zero availability. Totals, badge counts and analytics events include
 * only entries that report isOrderable.
 */
package app.cart.domain

import androidx.core.content.edit
import app.analytics.AnalyticsEventParser
import app.analytics.EcommerceTracker
import app.favorites.FavoriteRequest
import app.cart.RemoteConfigurationDataSource
import app.cart.data.CartRepository
import app.cart2.CartStorageUseCase
import app.chooseCountry.CountryRepository
import app.favorites2.FavoritesInteractor
import app.pickup.DeliveryType
import app.pickuppoint.PickUpRepository
import app.prefs.AppPreferences
import app.util2.DispatcherHolder
import auth.AuthUseCase
import com.melrovio.il.global.model.RemoteConfiguration
import com.melrovio.il.screens.cart.model.ProductInOrder
import com.melrovio.il.screens.productlist.Product
import com.melrovio.il.screens.productlist.Size
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext

class ProductUseCase(
    private val cartRepository: CartRepository,
    private val favoritesInteractor: FavoritesInteractor,
    private val analytics: EcommerceTracker,
    private val cartTransformer: CartTransformer,
    private val cartStorageUseCase: CartStorageUseCase,
    authUseCase: AuthUseCase,
    private val remoteConfigurationDataSource: RemoteConfigurationDataSource,
    private val cartBadgeSourceData: BadgeCountProvider,
    private val pickUpRepository: PickUpRepository,
    private val dispatchersProvider: DispatcherHolder,
    private val appPreferences: AppPreferences,
    private val countryInfoProvider: CountryRepository,
) {
    /**
     * Null until the first getProducts call loads it from the repository; every mutating method
     * assigns it before saving, so reads after that come from memory.
     */
    private var cachedProducts: List<ProductInOrder>? = null
    /**
     * Runs on the main dispatcher with a SupervisorJob, so one failing child coroutine does not
     * cancel the refresh subscription.
     */
    private val coroutineScope = CoroutineScope(dispatchersProvider.getMainDispatcher() + SupervisorJob())

    /**
     * Replay 1 lets a late subscriber still see the last change. DROP_OLDEST means emit never
     * suspends when collectors are slow; only the newest signal is kept.
     */
    val stateChannel: MutableSharedFlow<Unit> = MutableSharedFlow(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    init {
        cartStorageUseCase.refreshSignal
            .onEach {
                // The catch sits inside onEach because an exception escaping onEach would end the
                // launchIn collection and stop all later refreshes.
                try {
                    refreshDeliveryRegion()
                } catch (e: Exception) {
                    // a failed refresh is ignored, the next signal retries
                }
            }
            .launchIn(coroutineScope)
    }

    suspend fun addProductToCart(
        product: Product,
        size: Size,
        event: FavoriteRequest,
    ) {
        // Works on a mutable copy and only publishes it through cachedProducts once the change is
        // complete.
        val products = getProducts().toMutableList()
        val productIndex = products.find { it.product.id == product.id && it.size.optionId == size.optionId }
        // The amount after adding one unit, for example 2 when the entry already holds 1. It is
        // passed to CartStorageUseCase as the new count for this product and size.
        val sizeAmount = productIndex?.desiredAmount?.plus(1) ?: 1

        // Analytics context packed as prefix|first|second|third. It is stored in the product's
        // tailUrl so that moveProductToFavorites can parse it back later.
        val cartInfo =
            "${event.prefix}|${event.first.getValue()}|${event.second.getValue()}|${event.third.getValue()}"

        productIndex?.apply {
            // An unknown availableAmount is treated as 99, so the increment stops at 99 units.
            // When the limit is reached, the method returns before analytics, saving or any
            // notification happens.
            if (availableAmount ?: 99 >= desiredAmount + 1) {
                ++desiredAmount
            } else {
                return
            }
        }
            ?: run {
                // A new product and size pair starts at one unit. The fourth argument is the
                // size's total quantity, or sizeAmount when that quantity is null.
                products.add(
                    ProductInOrder(
                        product = product.copy(tailUrl = cartInfo),
                        size = size,
                        desiredAmount = sizeAmount,
                        size.getTotalQuantity() ?: sizeAmount,
                    )
                )
            }

        analytics.onAddToCart(
            cartTransformer.createEvent(
                product,
                size,
                countToAdd = 1,
                cartInformation = cartInfo,
            )
        )

        cachedProducts = products
        cartRepository.saveCart(products)
        refreshBadgeCount()
        stateChannel.emit(Unit)

        cartStorageUseCase.onAddProduct(product.id, size.optionId, sizeAmount)
    }

    /**
     * Clears the cart locally and in storage, then tells CartStorageUseCase that checkout
     * happened.
     */
    suspend fun checkout() {
        cachedProducts = emptyList()
        cartRepository.saveCart(emptyList())
        refreshBadgeCount()
        stateChannel.emit(Unit)
        cartStorageUseCase.onCartCheckout()
    }


    suspend fun getAvailableProducts(): List<ProductInOrder> =
        getProducts().filter { it.isOrderable() }

    suspend fun getProductById(productId: Int): ProductInOrder? {
        return getProducts().firstOrNull { it.product.id == productId }
    }

    /**
     * Loads from the repository once; later calls return the cached list, including any in-place
     * edits to its entries.
     */
    suspend fun getProducts(): List<ProductInOrder> {
        if (cachedProducts == null) {
            cachedProducts = cartRepository.getCartProducts()
        }
        return cachedProducts!!
    }

    /**
     * Works in hundredths and converts to currency units only at the end. Example: orderable items
     * costing 12000, delivery 500 and fee 0 give 12500, so the method returns 125.0.
     */
    suspend fun getTotalCost(configuration: RemoteConfiguration?): Float {
        val products = getProducts()

        val deliveryEstimator = cartTransformer.getDeliveryEstimator()
        val deliverySelected = appPreferences.getDelivery()

        // Entries that are not orderable add nothing to either the unit count or the price sum, so
        // the delivery estimator sees only what can actually be ordered.
        val orderCount = products.fold(0) { acc: Int, productInOrder: ProductInOrder ->
            acc +
                if (productInOrder.isOrderable()) {
                    productInOrder.getAmountToOrder()
                } else {
                    0
                }
        }
        val costToOrder = products.fold(0) { acc: Int, productInOrder: ProductInOrder ->
            acc +
                if (productInOrder.isOrderable()) {
                    productInOrder.getTotalPrice()
                } else {
                    0
                }
        }

        val deliveryCost = deliveryEstimator.calculateDeliveryCost(
            orderCount,
            costToOrder,
            deliverySelected,
            configuration,
        )
        // percent × cost / 10000; for example, percent 250 on a cost of 10000 gives a fee of 250.
        // With an empty order, or with no custom fee configured, the fee is 0.
        val feeCost = configuration?.customFee?.percent
            ?.times(costToOrder)
            ?.div(10000)
            .takeIf { costToOrder != 0 }
            ?: 0

        // An order with nothing orderable costs 0, so no delivery charge or fee is shown for it.
        val costToPay = if (costToOrder != 0) (costToOrder + deliveryCost.cost) + feeCost else 0
        return costToPay / 100F
    }

    suspend fun updateProducts(jwTokenFIXME: String) {
        // Each stored item has a key. Entries already in the cart whose key matches are kept as
        // fallbacks for products or sizes that the server no longer returns.
        val products = cartStorageUseCase.getCartItemsToDisplay()
        val keys = products.map { it.key() }
        val existedInOldProducts = getProducts().filter { keys.contains(it.getKey()) }

        // A set is used so each product id is requested once, even when the cart holds several
        // sizes of it.
        val productIds =
            products.fold(mutableSetOf<Int>(), { acc, item ->
                acc.add(item.productId)
                acc
            }).toList()

        // With no stored items, the in-memory cart is emptied and listeners are notified. The
        // repository is not called on this path.
        if (productIds.isEmpty()) {
            cachedProducts = emptyList()
            stateChannel.emit(Unit)
            refreshBadgeCount()
            return
        }

        // The token is passed straight to the repository; refreshDeliveryRegion supplies catalog
        // parameters for the current region here.
        val actualProducts = cartRepository.getProducts(productIds, jwTokenFIXME)
        val productsInCart =
            products.fold(
                mutableMapOf<String, ProductInOrder>(),
                { acc, cartItem ->
                    val productInCart = acc[cartItem.key()]
                    if (productInCart == null) {
                        val actualProduct = actualProducts.find { it.id == cartItem.productId }
                        // When the server did not return the product, the old entry is kept with
                        // availableAmount 0. That makes it non-orderable instead of dropping it.
                        // Without an old entry, the item is skipped.
                        if (actualProduct == null) {
                            existedInOldProducts.firstOrNull {
                                it.getKey() == cartItem.key()
                            }?.let {
                                // This changes the old entry object itself, so the same instance
                                // in the cached list also shows zero availability.
                                it.availableAmount = 0
                                acc[cartItem.key()] = it
                            }
                            return@fold acc
                        }
                        // Found product
                        var actualSize =
                            actualProduct.sizes.find { size ->
                                size.optionId == cartItem.productOptionId
                            }
                        var actualAmount: Int? = actualSize?.getTotalQuantity()
                        // When the size option is no longer on the product, the old entry's size
                        // is reused and availability is forced to 0. If there is no old entry, the
                        // item is dropped.
                        if (actualSize == null) {
                            // Size unknown: keep the size of the old cart entry with nothing available
                            actualSize =
                                existedInOldProducts.firstOrNull {
                                    it.getKey() == cartItem.key()
                                }?.size ?: return@fold acc
                            actualAmount = 0
                        }
                        // size known, amount in actualAmount
                        ProductInOrder(
                            product = actualProduct,
                            actualSize,
                            availableAmount = actualAmount,
                            desiredAmount = cartItem.count,
                        ).apply {
                            acc[cartItem.key()] = this
                        }
                    } else {
                        // Several stored items with the same key are merged by summing their
                        // counts. For example, counts 1 and 2 give desiredAmount 3.
                        productInCart.desiredAmount = productInCart.desiredAmount
                            .plus(cartItem.count)
                        acc[cartItem.key()] = productInCart
                    }
                    acc
                }
            ).values.toList()
                .filter { it.desiredAmount > 0 }

        // Items whose merged count is zero or less were removed by the filter above. The cache is
        // set and listeners notified before the save finishes.
        cachedProducts = productsInCart
        stateChannel.emit(Unit)
        refreshBadgeCount()
        cartRepository.saveCart(productsInCart)
    }

    /**
     * Chooses catalog parameters for the region: the saved delivery coordinates, or the capital's,
     * when courier delivery is available, and the discount catalog otherwise. It then rebuilds the
     * cart with them.
     */
    suspend fun refreshDeliveryRegion() {
        val countryInfo = countryInfoProvider.currentCountry
        val deliveryData = pickUpRepository.getDeliveryDataCache()
        val deliveryParamsJwt =
            if (countryInfo.isCourierAvailable()) {
                val point = deliveryData?.coordinates ?: countryInfo.capital.coordinates
                remoteConfigurationDataSource.getCatalogParams(point)
            } else {
                remoteConfigurationDataSource.getDiscountCatalogParams(true)
            }
        updateProducts(deliveryParamsJwt)
    }

    suspend fun moveProductToFavorites(productId: Int) {
        val updatedList = getProducts().toMutableList()
        // Matches on product id only, so the first entry of that product is moved, whichever size
        // it has.
        val productIndex = updatedList.find { it.product.id == productId }

        productIndex?.let {
            updatedList.remove(productIndex)
            val product = productIndex.product
            // tailUrl holds the pipe-joined analytics context that addProductToCart stored, so the
            // favourite keeps the context of the original add.
            val info = AnalyticsEventParser.parseEvent(product.tailUrl)
            favoritesInteractor.addFavorite(
                product,
                lastCountProduct = 0,
                info
            )
        }
        cachedProducts = updatedList
        cartRepository.saveCart(updatedList)
        refreshBadgeCount()
        stateChannel.emit(Unit)

        // CartStorageUseCase is notified even when no entry matched the id.
        cartStorageUseCase.onMoveToFavorite(productId)
    }

    suspend fun removeProduct(
        productId: Int,
        sizeOptionId: Int,
        event: FavoriteRequest,
    ) {
        val products = getProducts().toMutableList()
        val productIndex = products.indexOfFirst { it.product.id == productId && it.size.optionId == sizeOptionId }

        // An unknown product and size pair leaves everything unchanged: nothing is saved, emitted
        // or tracked.
        if (productIndex < 0) return

        val productInOrder = products[productIndex]
        products.removeAt(productIndex)

        val product = productInOrder.product
        val size = productInOrder.size
        // The removal event reports every unit the entry was contributing to the order.
        val countProduct = productInOrder.getAmountToOrder()
        val cartInfo =
            "${event.prefix}|${event.first.getValue()}|${event.second.getValue()}|${event.third.getValue()}"

        analytics.onRemoveFromCart(
            cartTransformer.createEvent(
                product,
                size,
                countProduct,
                cartInfo
            )
        )

        cachedProducts = products
        cartRepository.saveCart(products)

        refreshBadgeCount()
        stateChannel.emit(Unit)

        cartStorageUseCase.onRemoveProduct(productId, sizeOptionId)
    }

    /**
     * Counts units to order across orderable entries only. The count is written both to
     * preferences and to the live badge value, so a restart and open screens show the same number.
     */
    private fun refreshBadgeCount() {
        val count = cachedProducts?.fold(0) { acc, productInOrder ->
            if (productInOrder.isOrderable()) {
                acc + productInOrder.getAmountToOrder()
            } else {
                acc
            }
        } ?: 0

        cartBadgeSourceData.appPreferences.prefs.edit { putInt("badge_count_key", count) }
        cartBadgeSourceData.badgeCount.value = count
    }

    private suspend fun updateDeliveryAddressState() {
        val actualConfiguration = remoteConfigurationDataSource.getRemoteConfiguration()
        // getTotalCost returns currency units, so it is multiplied by 100 to compare against the
        // threshold in hundredths. Example: 45.5 becomes 4550, which is below 5000 and clears a
        // saved courier address.
        val changedOrderCost = getTotalCost(actualConfiguration)
        val availableThreshold = actualConfiguration
            .delivery
            .find { it.type == DeliveryType.Courier.value }
            ?.availableThreshold ?: 0

        if (changedOrderCost * 100 < availableThreshold) {
            // The cached delivery data is read on the main dispatcher. It is cleared only when it
            // actually holds an address point.
            val deliveryAddress = withContext(dispatchersProvider.getMainDispatcher()) {
                pickUpRepository.getDeliveryDataCache()?.addressPoint
            }
            if (deliveryAddress != null) {
                pickUpRepository.setDeliveryData(null)
            }
        }
    }

    suspend fun updateProductCount(
        productId: Int,
        sizeOptionId: Int,
        newCount: Int,
        event: FavoriteRequest,
    ) {
        val products = getProducts().toMutableList()
        val productInOrder = products.find { it.product.id == productId && it.size.optionId == sizeOptionId }

        if (productInOrder != null) {
            val product = productInOrder.product
            val size = productInOrder.size
            // A positive diff means units were removed and a negative diff means units were added.
            // For example, going from 5 to 3 gives diff 2 and sends a removal event for 2 units,
            // while going from 3 to 5 sends an add event for 2. An equal count sends nothing.
            val diff = productInOrder.desiredAmount - newCount
            // newCount is stored as given, with no check against availableAmount. Entries that
            // drop to zero stay in the list.
            productInOrder.desiredAmount = newCount

            val cartInfo =
                "${event.prefix}|${event.first.getValue()}|${event.second.getValue()}|${event.third.getValue()}"

            if (diff > 0) {
                // Уменьшение количества - remove from cart
                analytics.onRemoveFromCart(
                    cartTransformer.createEvent(
                        product,
                        size,
                        diff,
                        cartInfo
                    )
                )
            } else if (diff < 0) {
                // Увеличение количества - add to cart
                analytics.onAddToCart(
                    cartTransformer.createEvent(
                        product,
                        size,
                        Math.abs(diff),
                        cartInfo
                    )
                )
            }
        }

        // Saving, the badge update and the storage notification also run when no entry matched.
        cachedProducts = products
        cartRepository.saveCart(products)
        refreshBadgeCount()

        // Runs before the emit, so listeners reading delivery data see any address that was
        // cleared because the new total fell below the courier threshold.
        updateDeliveryAddressState()

        stateChannel.emit(Unit)

        cartStorageUseCase.onProductCountChanged(productId, sizeOptionId, newCount)
    }

    /** A count change from a cart row: [sizeOptionId] of [productId] now counts [newCount]. */
    suspend fun changeProductCount(productId: Int, sizeOptionId: Int, newCount: Int, source: FavoriteRequest) =
        updateProductCount(productId, sizeOptionId, newCount, source)

    /** The cart row's "to favourites" button: the product leaves the cart for the favourites. */
    suspend fun toggleFavorite(productId: Int) = moveProductToFavorites(productId)

    /** The cart entry of [productId] as the cart holds it now, or null. */
    suspend fun fetchProduct(productId: Int): ProductInOrder? = getProductById(productId)

    /**
     * After a paid order: the ordered products leave the cart (here and in the server's cart
     * session), and every listener reads the emptied cart.
     */
    suspend fun loadAllProducts() = checkout()
}
