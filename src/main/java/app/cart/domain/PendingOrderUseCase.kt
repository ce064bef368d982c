/*
 * Keeps a stored map of pending orders keyed by request id and turns payment outcomes into results
 * sent to the payments data store. Add and update read the whole map, set one entry and save it
 * back, while removal saves a filtered copy. The failure and success handlers each send one result
 * and then drop the order from the map. Success also stores the card, records the order in the
 * session, reloads products and reports the purchase. Status lookups turn errors into null but
 * still let coroutine cancellation through.
 */
package app.cart.domain

import app.analytics.EcommerceTracker
import app.analytics.AnalyticsEventParser
import app.analytics.FavoriteEvent
import app.cart.data.PaymentRepository
import app.chooseCountry.CountryRepository
import app.cart2.OrdersStorageUseCase
import payment.transform.PaymentTransformer
import app.util.toBigDecimalPrice
import com.melrovio.il.R
import com.melrovio.il.screens.cart.model.Card
import com.melrovio.il.screens.cart.model.OrderStatusResponse
import com.melrovio.il.screens.order.PendingOrder
import payment.PaymentResult
import payment.PendingTransaction
import kotlin.coroutines.cancellation.CancellationException

class PendingOrderUseCase(
    val paymentRepository: PaymentRepository,
    val paymentsDataStore: PaymentsDataStore,
    val cartUseCase: CartUseCase,
    val userStorageUseCase: OrdersStorageUseCase,
    val paymentCardUseCase: PaymentCardUseCase,
    val analytics: EcommerceTracker,
    val paymentTransformer: PaymentTransformer,
    val countryInfoProvider: CountryRepository
) {

     suspend fun addPendingOrder(transaction: PendingTransaction) {
        val pendingOrder = transaction.pendingOrder
        // Setting the entry by requestId overwrites any order already stored under that id, so
        // adding the same order twice leaves one entry.
        val currentOrders = paymentRepository.getPendingOrders().toMutableMap()
        currentOrders[pendingOrder.requestId] = pendingOrder
        paymentRepository.savePendingOrders(currentOrders)
    }

     suspend fun getOrderStatus(token: String, order: PendingOrder): OrderStatusResponse?  {
        // Cancellation is rethrown so the calling coroutine still stops; any other error becomes
        // null, the same value callers see when no status is returned.
        return try{paymentRepository.getOrderStatus(token, order.requestId, order.order.locale, order.sticker)} catch (cancellation: CancellationException) {
            throw cancellation
        } catch (throwable: Throwable){
            null
        }
    }

     suspend fun getPendingOrders(): Map<String, PendingOrder> {
        return paymentRepository.getPendingOrders()
    }

     suspend fun handleFailure(order: PendingOrder, errorMessage: String?) {
        // Only this exact message removes the order's saved card, and only if the order has one;
        // every other message keeps the card.
        if (errorMessage == "payment data are expired") {
            order.card?.let { paymentCardUseCase.removeCard(it.id) }

        }
        paymentsDataStore.sendResult(
            PaymentResult.Failed(errorMessage.orEmpty())
        )
        // The order leaves the pending map only after the failure result has been sent.
        removePendingOrder(order)
    }

     suspend fun handleRedirect(order: PendingOrder, redirectLink: String?): Boolean {
        return when {
            // False means nothing was sent because the redirect was already shown; both other
            // branches send a result and return true.
            order.wasRedirectShown -> false
            redirectLink.isNullOrBlank() -> {
                // A null or blank link counts as a failure with a null message, which reaches the
                // result as an empty string.
                handleFailure(order, null)
                true
            }
            else -> {
                paymentsDataStore.sendResult(PaymentResult.Redirect(order.requestId, redirectLink))
                true
            }
        }
    }

         suspend fun handleSuccess(order: PendingOrder, card: Card?) {
        // A card with a null or blank id is skipped, so the non-null assertion below only runs
        // when card is present.
        if (!card?.id.isNullOrBlank()) {
            paymentCardUseCase.appPreferences.updateMainCardID(card!!.id)
            paymentCardUseCase.cardRepository.addCard(card)
        }
        userStorageUseCase.addOrderToSession(order.order)

        // A right-to-left country locale gets orderSuccessMessage; every other locale gets
        // willSendInfoToEmail.
        val messageResources = if (countryInfoProvider.findCountry(order.order.locale)
            .isRTL()
        ) R.string.orderSuccessMessage else R.string.willSendInfoToEmail

        paymentsDataStore.sendResult(
            PaymentResult.Succeeded(order.requestId, messageResources)
        )
        cartUseCase.productUseCase.loadAllProducts()
        removePendingOrder(order)
        with(order.order) {
                analytics.onPurchase(
                    order.requestId,
                    payment.totalCost.toBigDecimalPrice(),
                    paymentType.toPaymentTypeCode(),
                    delivery.service,
                    order.products.map { productInOrder ->
                        val product = productInOrder.product
                        val size = productInOrder.size

                        // Each product line becomes one event, with quantity from getAmountToOrder
                        // and the size sent as its option id in text.
                        FavoriteEvent(
                            goodsId = product.id,
                            goodsName = product.name,
                            goodsBrand = product.brand,
                            goodsSize = size.optionId.toString(),
                            price = product.salePrice.toBigDecimalPrice(),
                            quantity = productInOrder.getAmountToOrder(),
                            listId = AnalyticsEventParser.parseEventList(product.tailUrl),
                            listName = AnalyticsEventParser.parseEventIndex(product.tailUrl)
                        )
                    }
                )
            }
    }

     // Maps the order's payment type to the code reported to analytics.
     private fun Int.toPaymentTypeCode(): String = when (this) {
        // Type 2 and any unlisted value throw NotImplementedError; in handleSuccess that happens
        // after the result is sent and the order is removed.
        0 -> "card_new"
        1, 4 -> "card_online"
        3 -> "google_pay"
        else -> throw NotImplementedError("Payment type not implemented in PaymentInteractor")
    }

     suspend fun removePendingOrder(order: PendingOrder) {
        val orderId = order.requestId
        // If no entry has this id, the unchanged map is saved again.
        getPendingOrders().filterNot { it.key == orderId }
            .let { paymentRepository.savePendingOrders(it) }
    }

     suspend fun updatePendingOrder(order: PendingOrder) {
        // Inserts the order when its requestId is not yet stored, otherwise replaces the stored
        // one.
        val currentOrders = paymentRepository.getPendingOrders().toMutableMap()
        currentOrders[order.requestId] = order
        paymentRepository.savePendingOrders(currentOrders)
    }
}
