/*
 * Builds the cart and checkout screen state, and exposes the user-data, refresh and payment-option
 * operations around it. Two shared flows replay only their latest value and carry refresh and
 * update signals. Product state changes feed refreshEvents from the init block, and requestRefresh
 * pushes into the same flow without suspending. refreshCart reloads configuration, syncs the
 * stored cart when there is an account token, then refreshes the delivery region and bank cards.
 * buildCheckoutState combines products, preferences, configuration, the stored user and cached
 * pick-up data into prices and UI models, and it offers Google Pay only after ready has been set
 * to true.
 */
package app.cart.domain

import androidx.appcompat.widget.m
import app.cart.RemoteConfigurationDataSource
import app.cart.CardItem
import app.cart.CartPriceInfo
import app.cart.PaymentType
import app.cart.UIAddress
import app.cart.UICard
import app.cart.UICartItem
import app.cart.UICheckout
import app.cart.UiCartLimit
import app.cart.UiCartProducts
import app.cart.UiCheckoutData
import app.cart.UiDeliveryAddress
import app.cart.UiDeliveryCompany
import app.cart.UiDeliveryInfo
import app.cart.UiReceiver
import app.checkout2.DeliveryOptionItem
import app.checkout2.DeliveryState
import app.cart.UiDeliveryDescription
import app.product.SourceLink
import app.images.ImageUrls
import app.pickup.DeliveryType
import app.checkout.Currency
import app.util.formatPrice
import app.util.formatPriceOrZero
import app.util2.ImageSize
import com.melrovio.il.screens.cart.model.ProductInOrder
import app.cart.data.CartRepository
import app.cart.transformer.CartTransformer
import app.cart2.CartStorageUseCase
import app.bankcards.BankCardsUseCase
import app.chooseCountry.CountryRepository
import app.favorites2.FavoritesInteractor
import app.pickuppoint.PickUpRepository
import app.prefs.AppPreferences
import app.util.suppress
import app.util2.DispatcherHolder
import auth.AuthUseCase
import com.melrovio.il.App
import com.melrovio.il.R
import com.melrovio.il.global.model.RemoteConfiguration
import com.melrovio.il.screens.profile.UserData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class CartUseCase(
    private val cartRepository: CartRepository,
    private val paymentCardUseCase: PaymentCardUseCase,
    private val favoritesInteractor: FavoritesInteractor,
    val productUseCase: ProductUseCase,
    private val remoteConfigurationDataSource: RemoteConfigurationDataSource,
    private val appPreferences: AppPreferences,
    private val cartTransformer: CartTransformer,
    private val cartStorageUseCase: CartStorageUseCase,
    private val pickUpRepository: PickUpRepository,
    dispatchersProvider: DispatcherHolder,
    val bankCardsUseCase: BankCardsUseCase,
    private val authUseCase: AuthUseCase,
    val countryInfoProvider: CountryRepository
) {

    /**
     * With replay 1 and DROP_OLDEST, emitting never suspends and a late collector still receives
     * the most recent request, so several quick requests collapse into one pending value.
     */
    val refreshEvents = MutableSharedFlow<Unit>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Uses the same one-slot replay policy as refreshEvents, and this class never emits into it.
     */
    val updateEvents = MutableSharedFlow<Unit>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Runs on the main dispatcher, and this class never cancels it, so the init collection lasts
     * as long as the use case.
     */
    val scope = CoroutineScope(dispatchersProvider.mainDispatcher)

    /**
     * While false, buildCheckoutState offers only cards, whatever the remote configuration says.
     */
    var ready = false

    init {
        // Every product state change triggers a cart refresh request
        productUseCase.stateChannel
            .asSharedFlow()
            .onEach {
                // An exception from the product stream goes to suppress through catch, and that
                // ends this collection.
                refreshEvents.emit(Unit)
            }.catch { it.suppress() }
            .launchIn(scope)
    }

    suspend fun isGooglePayEnabled(): Boolean {
        // Returns true only when paymentTypes contains the Google Pay type, so an empty list gives
        // false.
        val config = remoteConfigurationDataSource.getConfigurationOrCache()
        return config.paymentTypes.any { it == RemoteConfiguration.PaymentType.GooglePay.type }
    }

    suspend fun refreshCart() {
        // Configuration loads first. The cart sync below runs only when there is an account with a
        // non-null token, and the remaining refreshes run either way.
        remoteConfigurationDataSource.loadConfiguration()
        authUseCase.getAccountData()?.token?.let {
            cartStorageUseCase.pullCartAndSync(it)
        }
        productUseCase.refreshDeliveryRegion()
        bankCardsUseCase.refresh()
    }

    suspend fun updateUserData(data: UiCheckoutData): UserData {
        // Replaces only the receiver and address fields of the stored user, keeps its other fields
        // through copy, then persists the result and returns it.
        return getUserData().copy(
            name = data.receiver.firstName,
            surname = data.receiver.lastName,
            phone = data.receiver.phoneNumber,
            email = data.receiver.email,
            address = data.address.address,
            city = data.address.city,
            region = data.address.region,
            zipCode = data.address.zip,
            itn = data.receiver.itn,
        ).let { saveUserData(it) }
    }

    suspend fun saveUserData(data: UserData): UserData {
        cartRepository.saveUserData(data)
        return data
    }

    suspend fun getUserData() = cartRepository.getUserData()

    /**
     * Because the flow uses DROP_OLDEST, tryEmit always succeeds, so the Boolean it returns is
     * true.
     */
    fun requestRefresh() = refreshEvents.tryEmit(Unit)

    /** The refresh the cart's payment-type choice asks for. */
    fun refresh() = requestRefresh()

    /**
     * The cart screen's content as it stands now: the products (orderable and not), the receiver
     * and address forms filled from the stored user, delivery (the chosen pick-up point or courier
     * address in pick-up countries, the delivery companies elsewhere), the payment cell (saved
     * cards, Google Pay when the configuration offers it and the device is ready) and the totals,
     * priced with the country's remote configuration.
     */
    suspend fun buildCheckoutState(): DeliveryState {
        val country = countryInfoProvider.currentCountry
        val currency = country.currency
        val configuration = remoteConfigurationDataSource.getConfigurationOrCache()
        val products = productUseCase.getProducts()
        // Only orderable products count towards the totals below, and the rest appear in a
        // separate list.
        val (available, notAvailable) = products.partition { it.isOrderable() }
        val deliveryId = appPreferences.getDelivery()
        // Uses the configured delivery whose id matches the saved preference, or else the first
        // one. It is null when the configuration lists no deliveries.
        val conditions = configuration.delivery.firstOrNull { it.id == deliveryId }
            ?: configuration.delivery.firstOrNull()

        val count = available.sumOf { it.getAmountToOrder() }
        val goodsCost = available.sumOf { it.getTotalPrice() }
        // getStock serves here as the undiscounted unit price, and toUiItem formats it as a price
        // in the same way.
        val withoutDiscount = available.sumOf { it.getAmountToOrder() * it.getStock() }
        // Passes the raw preference id when no delivery conditions matched.
        val delivery = cartTransformer.getDeliveryEstimator()
            .calculateDeliveryCost(count, goodsCost, conditions?.id ?: deliveryId, configuration)
        val freeThreshold = conditions?.freeDeliveryThreshold ?: 0
        // With a threshold of 5000 and goods of 6000, 5000 lies in 1..6000, so delivery is free. A
        // threshold of 0 never applies because the range starts at 1, and an empty orderable cart
        // always costs 0 to deliver.
        val deliveryCost = if (goodsCost == 0 || freeThreshold in 1..goodsCost) 0 else delivery.cost
        // Integer arithmetic truncates the result. For example, percent 150 on goods of 20000
        // gives 3000000 / 10000 = 300. The value is null when the configuration has no custom fee.
        val customFee = configuration.customFee?.percent?.times(goodsCost)?.div(10000)
        // When no orderable goods remain, the total is 0 and neither delivery nor the fee is
        // added.
        val totalCost = if (goodsCost == 0) 0 else goodsCost + deliveryCost + (customFee ?: 0)
        // With a threshold of 5000 and goods of 3200, this gives 1800. Otherwise the estimator's
        // own remaining amount is used.
        val toFreeDelivery = if (freeThreshold > goodsCost) freeThreshold - goodsCost else delivery.toFreeDelivery
        val priceInfo = CartPriceInfo(
            count = count,
            totalCost = totalCost,
            totalWithoutDiscount = withoutDiscount,
            deliveryCost = deliveryCost,
            totalDiscount = (withoutDiscount - goodsCost).coerceAtLeast(0),
            customFee = customFee,
            goodsCost = goodsCost,
            priceToFreeDelivery = toFreeDelivery,
        )

        val user = getUserData()
        val receiver = UiReceiver(
            firstName = user.name,
            lastName = user.surname,
            phoneNumber = user.phone,
            email = user.email,
            itn = user.itn,
        )

        val deliveryData = pickUpRepository.getDeliveryDataCache()
        // Pick-up countries get pickupInfo and no dateInfo or postalInfo, and other countries get
        // the reverse.
        val pickUp = country.usesPickUp()
        val pickupInfo = if (pickUp) {
            // Missing delivery data counts as pick-up mode, and the address then shows as empty.
            val courier = deliveryData?.selectedMode == DeliveryType.Courier
            val address = if (courier) deliveryData?.addressPoint?.address?.toString()
            else deliveryData?.pickupPoint?.officeAddress
            UiDeliveryAddress(
                App.context.getString(R.string.change),
                App.context.getString(if (courier) R.string.order_delivery_courier else R.string.order_delivery_pick_up),
                address.orEmpty(),
                formatPriceOrZero(deliveryCost, "0", currency),
                conditions?.daysInterval?.let { "${it.min}–${it.max}" },
                deliveryData,
                // One line of the items this delivery brings, with their pictures.
                listOf(
                    UiDeliveryDescription(
                        conditions?.daysInterval?.let { "${it.min}–${it.max}" }.orEmpty(),
                        available.map {
                            DeliveryOptionItem(SourceLink(ImageUrls.url(it.product.id, ImageSize.SMALL.value, 1), it.product.name))
                        },
                    )
                ),
            )
        } else null
        val dateInfo = if (pickUp) null else {
            // Lists every configured delivery, priced at 0 when its price is null.
            val companies = configuration.delivery.map {
                UiDeliveryCompany(
                    it.id,
                    App.context.getString(m().b(it.id)),
                    -1,
                    formatPriceOrZero(it.price ?: 0, "0", currency),
                    "${it.daysInterval.min}–${it.daysInterval.max}",
                )
            }
            // Selects the company matching the saved delivery id, or else the first one. It is
            // null when the configuration lists no deliveries.
            UiDeliveryInfo(companies.firstOrNull { it.id == deliveryId } ?: companies.firstOrNull(), companies, 0)
        }
        // The postal form comes only from the stored user's address fields.
        val postalInfo = if (pickUp) null else UIAddress(true, user.address, user.city, user.region, user.zipCode)

        val cards = paymentCardUseCase.getSavedCards().map { CardItem(it.id, it.mask) }
        // ready is checked first, so the configuration is not read while the device is not ready.
        val googlePay = ready && isGooglePayEnabled()
        val chosen = appPreferences.prefs.getString("selected_payment_type", null)
        // A saved Google Pay choice applies only while Google Pay is available. Otherwise the
        // payment type falls back to card.
        val paymentType = if (googlePay && chosen == PaymentType.GOOGLE_PAY.name) PaymentType.GOOGLE_PAY else PaymentType.CARD
        val card = UICard(
            isGooglePayEnabled = googlePay,
            paymentType = paymentType,
            selectedCard = cards.firstOrNull { it.id == appPreferences.latestPaymentId } ?: cards.firstOrNull(),
            listOfCards = cards,
        )
        val checkout = UICheckout(
            itemsCountText = count.toString(),
            totalCost = formatPrice(totalCost, currency),
            customFee = customFee?.let { formatPrice(it, currency) },
            totalWithoutDiscount = formatPrice(withoutDiscount, currency),
            deliveryCost = formatPriceOrZero(deliveryCost, "0", currency),
            totalDiscount = formatPrice(priceInfo.totalDiscount, currency),
            priceToFreeDelivery = if (toFreeDelivery > 0) formatPrice(toFreeDelivery, currency) else "",
            priceInfo = priceInfo,
            readyToPay = available.isNotEmpty(),
            paymentType = paymentType,
        )

        val limit = conditions?.totalItemsMaxCount
        // The cart is over its limit only when the count is strictly greater: with a limit of 10,
        // a count of 11 is flagged and 10 is not. With no limit there is no flag.
        val cartLimit = UiCartLimit(limit != null && count > limit, null, null, count, limit)

        return DeliveryState(
            cartLimit,
            UiCartProducts(available.map { it.toUiItem(currency, true) }, notAvailable.map { it.toUiItem(currency, false) }),
            receiver,
            dateInfo,
            pickupInfo,
            postalInfo,
            card,
            checkout,
            "",
            country,
        )
    }

    /**
     * The size shows only when origName is non-blank and not "0", and the color only when its name
     * is non-blank. For orderable items, a null available amount falls back to the desired amount.
     */
    private fun ProductInOrder.toUiItem(currency: Currency, orderable: Boolean): UICartItem {
        val color = product.colors.firstOrNull()?.name
        return UICartItem(
            product.id,
            size.optionId,
            ImageUrls.url(product.id, ImageSize.SMALL.value, 1),
            "${product.brand} / ${product.name}",
            color,
            !color.isNullOrBlank(),
            size.origName,
            size.origName.isNotBlank() && size.origName != "0",
            formatPrice(getPrice(), currency),
            formatPrice(getStock(), currency),
            desiredAmount,
            if (orderable) availableAmount ?: desiredAmount else 0,
            false,
        )
    }
}
