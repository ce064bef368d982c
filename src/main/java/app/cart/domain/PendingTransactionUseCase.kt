/*
 * Builds a PendingTransaction for checkout from the cart's available products, the user's checkout
 * data and the current country. createPendingTransaction first gathers a sticker, the payment
 * public key, updated user data, the products, the app language, the country and catalog params.
 * It then builds two parallel views of one order: an OrderModel wrapped in a PendingOrder, and an
 * Order inside an OrderRequest with card data. Whether the country uses pick-up decides the
 * payment type, the delivery fields, the catalog params and whether items carry warehouse
 * positions or request ids. The result is also stored in the transaction field, and execute
 * forwards its token as the transaction id.
 */
package app.cart.domain

import app.cart.PaymentType
import app.cart.RemoteConfigurationDataSource
import app.cart.UiCheckoutData
import app.cart.data.PaymentRepository
import app.checkout.Country
import app.chooseCountry.CountryRepository
import app.crypto.CardEncryption
import app.pickup.DeliveryType
import app.prefs.AppPreferences
import app.util.currentTimeSeconds
import auth.AuthUseCase
import com.melrovio.il.screens.cart.model.CardToken
import com.melrovio.il.screens.cart.model.Delivery
import com.melrovio.il.screens.cart.model.Item
import com.melrovio.il.screens.cart.model.NewCard
import com.melrovio.il.screens.cart.model.Order
import com.melrovio.il.screens.cart.model.OrderRequest
import com.melrovio.il.screens.cart.model.Payment
import com.melrovio.il.screens.cart.model.PaymentData
import com.melrovio.il.screens.cart.model.Position
import com.melrovio.il.screens.cart.model.amountToOrder
import com.melrovio.il.screens.cart.model.fullPrice
import com.melrovio.il.screens.cart.model.limit
import com.melrovio.il.screens.cart.model.price
import com.melrovio.il.screens.country.CountryData
import com.melrovio.il.screens.order.DeliveryModel
import com.melrovio.il.screens.order.OrderModel
import com.melrovio.il.screens.order.PendingOrder
import java.time.OffsetDateTime
import java.util.Objects
import java.util.UUID
import payment.DeliveryService
import payment.PendingTransaction
import payment.transform.PaymentTransformer
import payment.transform.StockComparator

class PendingTransactionUseCase(
    private val paymentRepository: PaymentRepository,
    private val countryInfoProvider: CountryRepository,
    private val cartUseCase: CartUseCase,
    private val productUseCase: ProductUseCase,
    authUseCase: AuthUseCase,
    private val appPreferences: AppPreferences,
    private val remoteConfigurationDataSource: RemoteConfigurationDataSource
) {
    /**
     * Lazy, so the transformer is built only when value is first read, which happens once per
     * createPendingTransaction call.
     */
    private val lazyHelper = lazy { PaymentTransformer() }
    /**
     * Holds the last transaction built by createPendingTransaction; each call overwrites it.
     */
    var transaction: PendingTransaction? = null

    /**
     * Suspends on the repository and use-case calls. It throws NotImplementedError for a payment
     * type other than card or Google Pay in a non-pick-up country, and throws from requireNotNull
     * when a pick-up country has no delivery data.
     */
    suspend fun createPendingTransaction(transactionId: String?, checkoutData: UiCheckoutData): PendingTransaction {

        val sticker = try {
            // A null sticker and any thrown error both fall back to "0", so a sticker failure
            // never stops the order. The same value goes into OrderModel, PendingOrder and
            // PendingTransaction.
            paymentRepository.getSticker(transactionId).sticker ?: "0"
        } catch (ex: Throwable) {
            "0"
        }

        // Used only for a new card (type 0), to encrypt the card number and CVV.
        val publicKey = paymentRepository.getPaymentPublicKey()

        // The returned user data supplies contact, name, address and customer id for both delivery
        // models and both order objects.
        val userData = cartUseCase.updateUserData(checkoutData)

        val availableProducts = productUseCase.getAvailableProducts()

        val appLanguage = appPreferences.getLanguage2()

        val country = countryInfoProvider.currentCountry

        // Without delivery coordinates the country's own coordinates are used for the catalog
        // params.
        val coordinates = checkoutData.deliveryData?.coordinates ?: country.coordinates
        // Pick-up countries get coordinate-based catalog params; others get discount params.
        // Either way the result ends up only in Order.basketParams.
        val params = if (country.usesPickUp()) {
            remoteConfigurationDataSource.getCatalogParams(coordinates)
        } else {
            remoteConfigurationDataSource.getDiscountCatalogParams(false)
        }

        // The transformer is created on first use
        Objects.requireNonNull(lazyHelper.value)

        /////////////////////// Request

        val orderId = UUID.randomUUID().toString().substring(0, 9)


        // Starts at -1 and is shared across all products, so ids run on without reset: quantities
        // 2 and 1 give orderId-0, orderId-1 for the first product and orderId-2 for the second.
        var itemIndex = -1
        val items = availableProducts.map { productInOrder ->

            val product = productInOrder.product
            val size = productInOrder.size
            val itemRequestIds = mutableListOf<String>()

            val price = productInOrder.price
            val quantity = productInOrder.amountToOrder

            // One id per ordered unit; an amountToOrder of 0 makes 1..0 empty and leaves the list
            // empty.
            for (i in 1..quantity) {
                itemIndex += 1
                val itemId = "$orderId-$itemIndex"
                itemRequestIds.add(itemId)
            }

            OrderModel.OrderItem(
                product.id,
                size.optionId,
                productInOrder.fullPrice,
                price,
                product.brand,
                product.name,
                productInOrder.limit,
                size.name,
                itemRequestIds
            )

        }

        val cardData = checkoutData.card

        // 0 - new card, 1 - saved card, 3 - Google Pay
        val paymentTypeId =
            if (country.usesPickUp())
                // Pick-up countries always use type 4, whatever card or payment type the checkout
                // data holds.
                4
            else
                when (cardData.paymentType) {

                    PaymentType.CARD -> {
                        // A null or empty cardId means the card was entered by hand, so it is sent
                        // as a new card.
                        if (cardData.cardId?.isNotEmpty() == true)
                            1
                        else
                            0
                    }

                    PaymentType.GOOGLE_PAY -> {
                        3
                    }

                    else -> {
                        throw NotImplementedError("not implemented")
                    }

                }

        val createdAt = currentTimeSeconds()
        val deliveryMethod: String
        val deliveryZipCode: String
        if (country.usesPickUp()) {
            // Throws IllegalArgumentException when a pick-up checkout carries no delivery data.
            val deliveryData = requireNotNull(checkoutData.deliveryData)
            // Only Courier maps to the courier code; every other mode is sent as a pick point.
            deliveryMethod = (if (deliveryData.selectedMode == DeliveryType.Courier) DeliveryService.WB_COURIER else DeliveryService.WB_PICK_POINT).code
            // Pickup delivery data carries no zip code, so an empty string is sent.
            deliveryZipCode = ""
        } else {
            // Outside pick-up the method is the checkout's chosen delivery id and the zip comes
            // from the updated user data.
            deliveryMethod = checkoutData.deliveryId
            deliveryZipCode = userData.zipCode
        }
        val deliveryModel = DeliveryModel(
            userData.phone,
            userData.email,
            userData.name,
            deliveryMethod,
            deliveryZipCode,
            userData.city,
            userData.region,
            country.countryCode,
            userData.address
        )
        val prices = checkoutData.cartPriceInfo
        val orderPayment = Payment(
            prices.totalCost,
            prices.goodsCost,
            prices.deliveryCost,
            prices.customFee,
            country.currencyInfo.currencyName,
            country.merchantId()
        )
        val orderModel = OrderModel(
            orderId,
            userData.customerId,
            createdAt,
            deliveryModel,
            orderPayment,
            items,
            appLanguage,
            country.countryCode.lowercase(),
            "",
            paymentTypeId,
            sticker
        )

        val pendingOrderCountry = CountryData(country.merchantId(), country.currencyInfo.currencyName)

        val pendingOrder = PendingOrder(
            sticker,
            pendingOrderCountry,
            orderId,
            userData.customerId,
            orderModel,
            availableProducts,
            0,
            null,
            transactionId
        )

        // Items for the payment request. Pick-up countries attach warehouse positions, and other
        // countries attach per-unit request ids.
        val products = ArrayList<Item>()
        if (country.usesPickUp()) {
            var positionIndex = 0
            for (productInOrder in availableProducts) {
                val product = productInOrder.product
                val size = productInOrder.size
                val positions = ArrayList<Position>()
                // Spreads the ordered amount over the size's stocks
                var assigned = 0
                // Walks the stocks in StockComparator order, taking up to each stock's qty until
                // the amount is met. Amount 3 over stocks with qty 2 and 5 gives two positions on
                // the first warehouse and one on the second. Null stocks, or too little stock in
                // total, leave fewer positions than the amount.
                for (stock in (size.stocks ?: emptyList()).sortedWith(StockComparator())) {
                    if (assigned == productInOrder.amountToOrder) {
                        break
                    }
                    var taken = 0
                    while (taken < stock.qty && assigned < productInOrder.amountToOrder) {
                        // positionIndex is shared across products, so position ids keep rising
                        // through the whole order.
                        positions.add(Position("$orderId-$positionIndex", stock.wh))
                        positionIndex++
                        taken++
                        assigned++
                    }
                }
                products.add(
                    Item(
                        product.id,
                        size.optionId,
                        productInOrder.fullPrice,
                        productInOrder.price,
                        product.brand,
                        product.name,
                        productInOrder.limit,
                        size.name,
                        null,
                        positions
                    )
                )
            }
        } else {
            // Starts at -1 and walks the same product list in the same order as the OrderModel
            // items, so each Item's ids match the ids of the OrderItem for the same product.
            var itemIdIndex = -1
            for (productInOrder in availableProducts) {
                val product = productInOrder.product
                val size = productInOrder.size
                val itemRequestIds = mutableListOf<String>()
                for (i in 1..productInOrder.amountToOrder) {
                    itemIdIndex += 1
                    itemRequestIds.add("$orderId-$itemIdIndex")
                }
                products.add(
                    Item(
                        product.id,
                        size.optionId,
                        productInOrder.fullPrice,
                        productInOrder.price,
                        product.brand,
                        product.name,
                        productInOrder.limit,
                        size.name,
                        itemRequestIds,
                        null
                    )
                )
            }
        }

        val newCard: NewCard?
        val cardToken: CardToken?
        when (paymentTypeId) {
            // The two-digit year is prefixed, so "27" becomes "2027". The number and CVV are
            // encrypted with the public key fetched earlier.
            0 -> {
                newCard = NewCard(
                    cardData.month,
                    "20" + cardData.year,
                    CardEncryption.encrypt(cardData.cardNumber, publicKey),
                    CardEncryption.encrypt(cardData.cvvCode, publicKey)
                )
                cardToken = null
            }
            // Saved card and Google Pay send only a token built from cardId; a null cardId sends
            // no token.
            1, 3 -> {
                newCard = null
                cardToken = cardData.cardId?.let { CardToken(it) }
            }
            // Pick-up orders send neither card data nor a token.
            4 -> {
                newCard = null
                cardToken = null
            }
            else -> throw NotImplementedError("Payment type not implemented in PaymentTransform")
        }

        // Stage builds send merchant "1" instead of the country's merchant id
        val paymentCurrency = if ("release" == "stage") "1" else country.merchantId()
        val paymentData = PaymentData("https://shop.example/completed/", newCard, cardToken)
        val requestPayment = Payment(
            prices.totalCost,
            prices.goodsCost,
            prices.deliveryCost,
            prices.customFee,
            country.currencyInfo.currencyName,
            paymentCurrency
        )
        val deliveryData = checkoutData.deliveryData
        // Ten days from now in epoch seconds; only the pick-up Delivery variants use it.
        val deliveryDate = OffsetDateTime.now().plusDays(10L).toEpochSecond()
        val delivery = if (country.usesPickUp()) {
            val pickUpData = requireNotNull(deliveryData)
            // The user's itn is sent as tin only for Kyrgyzstan; every other country sends null.
            val documentNumber = if (country == Country.KYRGYZSTAN) userData.itn else null
            if (pickUpData.selectedMode == DeliveryType.Courier) {
                val addressPoint = pickUpData.addressPoint
                // Every courier location field is read through safe calls, so a missing address
                // point or coordinates sends nulls rather than failing. The name joins first name
                // and surname with a space, so "Ann" and "Lee" become "Ann Lee".
                Delivery(
                    userData.phone,
                    userData.email,
                    userData.name + " " + userData.surname,
                    DeliveryService.WB_COURIER.code,
                    country = country.name,
                    deliveryType = 5,
                    deliveryTime = deliveryDate,
                    tin = documentNumber,
                    officeId = addressPoint?.deliveryZoneOffice?.officeId,
                    latitude = addressPoint?.coordinates?.latitude,
                    longitude = addressPoint?.coordinates?.longitude,
                    address = addressPoint?.address?.toString()
                )
            } else {
                // Same shape as the courier branch but with pick-point code, delivery type 6 and
                // the pickup point's office and coordinates, and no address.
                val pickUpPoint = pickUpData.pickupPoint
                Delivery(
                    userData.phone,
                    userData.email,
                    userData.name + " " + userData.surname,
                    DeliveryService.WB_PICK_POINT.code,
                    country = country.name,
                    deliveryType = 6,
                    deliveryTime = deliveryDate,
                    tin = documentNumber,
                    officeId = pickUpPoint?.officeId,
                    latitude = pickUpPoint?.coordinates?.latitude,
                    longitude = pickUpPoint?.coordinates?.longitude
                )
            }
        } else {
            // Non-pick-up delivery uses the chosen delivery id and the user's zip, city, region
            // and address, with no delivery time or tin.
            Delivery(
                userData.phone,
                userData.email,
                userData.name + " " + userData.surname,
                checkoutData.deliveryId,
                userData.zipCode,
                userData.city,
                userData.region,
                country.name,
                userData.address
            )
        }

        // Uses the per-unit products list, not the OrderModel items, and the catalog params chosen
        // at the start.
        val order = Order(
            paymentType = paymentTypeId,
            orderId = orderId,
            customerId = userData.customerId,
            locale = country.countryCode.lowercase(),
            language = appLanguage,
            items = products,
            payment = requestPayment,
            delivery = delivery,
            basketParams = params
        )
        val orderRequest = OrderRequest(paymentData, order)

        // Ties the outgoing request to the locally built PendingOrder under the same sticker and
        // transaction id.
        val pendingTransaction = PendingTransaction(orderRequest, pendingOrder, sticker, null, transactionId)
        this.transaction = pendingTransaction
        return pendingTransaction
    }

    /** The order for [checkoutData], placed with the account's [token] (null for a guest). */
    suspend fun execute(token: String?, checkoutData: UiCheckoutData): PendingTransaction =
        createPendingTransaction(token, checkoutData)
}
