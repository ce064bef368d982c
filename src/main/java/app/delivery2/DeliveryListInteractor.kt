/*
 * Turns stored orders into the rows of a delivery list. buildOrderModels maps session orders into
 * OrderModel values, or returns the repository's orders when there is no account. getDeliveryItems
 * then splits the models by whether their locale's country has order tracking. It builds plain or
 * status rows with formatted prices, dates, addresses and one product row per order id. It merges
 * both kinds into one list after an optional QR code row. The status and tracker lists it reads
 * have the shapes returned by getOrderStatus and getOrderProductsStatusTracker.
 */
package app.delivery2

import androidx.appcompat.widget.m
import app.cart2.OrdersStorageUseCase
import app.chooseCountry.CountryRepository
import app.order.OrderStatus2
import app.order.data.OrderRepository
import app.orders.adapter.DeliveryItem
import app.orders.adapter.ProductItem
import app.product.SourceLink
import app.qrcode.QRGenerator
import app.qrcode.QrCodeSize
import app.util.formatPrice
import app.util2.DateFormatter
import app.util2.DispatcherHolder
import app.util2.ImageSize
import auth.AuthUseCase
import com.melrovio.il.R
import com.melrovio.il.common.auth.AccountData
import com.melrovio.il.screens.cart.model.Payment
import com.melrovio.il.screens.order.DeliveryModel
import com.melrovio.il.screens.order.OrderModel
import com.melrovio.il.screens.order.OrderProductStatusTracker
import com.melrovio.il.screens.order.OrderStatus
import com.melrovio.il.storages.SessionOrderData
import kotlinx.coroutines.withContext

/**
 * Holds the repositories and helpers; its public vals are read by the getOrderStatus and
 * getOrderProductsStatusTracker extension functions.
 */
class DeliveryListInteractor(
    val orderRepository: OrderRepository,
    private val deliveryFormatter: m,
    private val dispatchersProvider: DispatcherHolder,
    private val cartHelper: m,
    val ordersStorageUseCase: OrdersStorageUseCase,
    val authUseCase: AuthUseCase,
    private val qrGenerator: QRGenerator,
    val countryInfoProvider: CountryRepository,
) {

    /** The names the continuations and the view model use. */
    val ordersStorage get() = ordersStorageUseCase
    val dispatchers get() = dispatchersProvider

    /**
     * Delegates to the companion's invoke, passing this instance so the companion can reach the
     * repository and helpers.
     */
    suspend fun buildOrderModels(account: AccountData?, orders: List<SessionOrderData>): List<OrderModel> =
        Companion.invoke(this, account, orders)

    companion object {
        // Guests get their orders from the repository, signed-in users from the stored session orders.
        suspend operator fun invoke(
            interactor: DeliveryListInteractor,
            account: AccountData?,
            orders: List<SessionOrderData>,
        ): List<OrderModel> = with(interactor) {
            // The orders argument is ignored on this path.
            if (account == null) return@with orderRepository.getOrders()

            val result = mutableListOf<OrderModel>()
            orders.forEach { sessionOrderData ->
                sessionOrderData.data.forEach { data ->
                    val order = result.firstOrNull { it.uid == data.uid }
                    // A uid already in result is skipped, so only its first occurrence counts: uid
                    // A found in two session entries yields one model built from the first.
                    if (order == null) {
                        // The country is looked up by the upper-cased locale, and its currency
                        // name fills the last Payment field.
                        val countryInfo = (cartHelper.b as CountryRepository).findCountry(data.locale.uppercase())
                        // Each stored item becomes one OrderItem carrying its option id and option
                        // name alongside price, sale price and rids.
                        val orderItems = data.items.map {
                            OrderModel.OrderItem(
                                it.id,
                                it.option.id,
                                it.price,
                                it.salePrice,
                                it.brand,
                                it.name,
                                it.sale,
                                it.option.name,
                                it.rids,
                            )
                        }
                        val delivery = data.delivery
                        val payment = data.payment
                        // The recipient name is firstName and surname joined by one space, so an
                        // empty surname leaves a trailing space.
                        result.add(
                            OrderModel(
                                data.uid,
                                data.user,
                                data.timestamp,
                                DeliveryModel(
                                    delivery.phone,
                                    delivery.email,
                                    delivery.firstName + " " + delivery.surname,
                                    delivery.service,
                                    delivery.zip,
                                    delivery.city,
                                    delivery.region,
                                    delivery.country,
                                    delivery.address,
                                ),
                                Payment(
                                    payment.totalCost,
                                    payment.goodsCost,
                                    payment.deliveryCost,
                                    payment.customFee,
                                    payment.currency,
                                    countryInfo.currencyName()
                                ),
                                orderItems,
                                data.lang,
                                data.locale,
                                data.tracking,
                                0,
                                data.sticker,
                            )
                        )
                    }
                }
            }

            result
        }
    }

    /**
     * Builds the rows on the main dispatcher; null status or tracker lists give every product an
     * empty status name and, in status rows, no pay state text, black color and payState -1.
     */
    suspend fun getDeliveryItems(
        account: AccountData?,
        sourceList: List<OrderModel>,
        orderStatuses: List<OrderStatus>?,
        orderProductsStatusTracker: List<OrderProductStatusTracker>?,
    ): List<DeliveryItem> = withContext(dispatchersProvider.mainDispatcher) {
        // A QR code is generated only for a signed-in account whose current country has order
        // tracking.
        val qrCode = if (account != null)
            (if (countryInfoProvider.currentCountry.hasOrderTracking()) qrGenerator.generate(QrCodeSize.SMALL) else null)
        else
            null

        // An empty source list returns an empty list with no QR row, even if a QR code was
        // generated above.
        return@withContext if (sourceList.isEmpty())
            emptyList()
        else {
            val orderModels =
                ArrayList<DeliveryItem>()

            if (qrCode != null) {
                orderModels.add(DeliveryItem.QrCodeItem(qrCode))
            }

            val plainOrderList = mutableListOf<OrderModel>()
            val statusOrderList = mutableListOf<OrderModel>()

            // deliveryFormatter.a holds the country repository, deliveryFormatter.b the date formatter
            sourceList.forEach { data ->
                val countryInfo = (deliveryFormatter.a as CountryRepository).findCountry(data.locale)
                // Orders whose locale country has order tracking become status rows; all others
                // become plain rows.
                if (countryInfo.hasOrderTracking()) {
                    statusOrderList.add(data)
                } else {
                    plainOrderList.add(data)
                }
            }

            val plainItems = plainOrderList.map { data ->
                val countryInfo = (deliveryFormatter.a as CountryRepository).findCountry(data.locale.uppercase())

                val priceStr = formatPrice(data.payment.totalCost, countryInfo.currencySymbol())
                val datetime = data.timestamp
                // The timestamp is scaled by 1000 before formatting, so a stored 1700 reaches the
                // formatter as 1700000, while eventTime keeps the unscaled value for sorting.
                val date = (datetime * 1000).let { (deliveryFormatter.b as DateFormatter).formatDayMonthHour(it) }

                // Each id in an item's idsInOrder becomes its own row sharing the item's photo and
                // price, and flatten joins them in item order: an item with ids 5 and 6 gives two
                // rows. With productId 1234567, integer division gives the folder 1234567 / 10000
                // * 10000 = 1230000.
                val products = ArrayList<ProductItem>(data.items.map { item ->
                    // Product images are grouped into folders of 10000 ids
                    val photo = SourceLink(
                        "https://img1.images.example/${ImageSize.LARGE.value}/new/${
                            item.productId / 10000 * 10000
                        }/${item.productId}-1.jpg",
                        null
                    )

                    val productPrice = formatPrice(item.salePrice, countryInfo.currencySymbol())

                    return@map item.idsInOrder.map { num ->
                        val rawStatus = orderProductsStatusTracker?.firstOrNull { it.rid == num }
                        // The status name comes from the first tracker entry whose rid equals this
                        // id, and is empty when there is no tracker list or no match; plain rows
                        // carry no pay state.
                        ProductItem(
                            productId = item.productId,
                            photo = photo,
                            orderProductId = num,
                            payStateText = null,
                            payStateColor = null,
                            payState = null,
                            size = item.size,
                            product = item.name,
                            statusName = rawStatus?.statusName ?: "",
                            price = productPrice
                        )
                    }
                }.flatten())

                val delivery = data.delivery
                // Empty parts are skipped: address "Main 1", empty city and region "North" give
                // "Main 1, North.", and an empty region leaves a trailing ", ".
                val adressStr = StringBuilder().apply {
                    if (delivery.address.isNotEmpty()) append(delivery.address + ", ")
                    if (delivery.city.isNotEmpty()) append(delivery.city + ", ")
                    if (delivery.region.isNotEmpty()) append(delivery.region + ".")
                }

                // Plain rows keep the whole OrderModel; both the icon id and the title id take
                // delivery.service as input.
                return@map DeliveryItem.PlainOrderModel(
                    iconId = deliveryFormatter.d(delivery.service),
                    titleId = deliveryFormatter.b(delivery.service),
                    order = data,
                    address = adressStr.toString(),
                    totalPrice = priceStr,
                    eventTime = datetime,
                    date = date,
                    products = products
                )
            }

            val statusItems = statusOrderList.map { data ->
                val countryInfo = (deliveryFormatter.a as CountryRepository).findCountry(data.locale.uppercase())

                val products = mutableListOf<ProductItem>()
                val date = (data.timestamp * 1000).let { (deliveryFormatter.b as DateFormatter).formatDayMonthHour(it) }
                val items = data.items.map { item ->

                    val photo = SourceLink(
                        "https://img1.images.example/${ImageSize.LARGE.value}/new/${
                            item.productId / 10000 * 10000
                        }/${item.productId}-1.jpg",
                        null
                    )

                    val price = formatPrice(item.salePrice, countryInfo.currencySymbol())

                    item.idsInOrder.map { num ->
                        val rawStatus = orderProductsStatusTracker?.firstOrNull { it.rid == num }

                        val orderProductStatus = orderStatuses?.find { orderStatus ->
                            orderStatus.orderUid == data.uid
                        }?.items?.find { it.rid == num }

                        // The pay state is found by matching the order uid first, then the rid
                        // within that order's items.
                        ProductItem(
                            productId = item.productId,
                            photo = photo,
                            orderProductId = num,
                            payStateText = when (orderProductStatus?.payState) {
                                // Only these five pay states get a text; any other value, or no
                                // match, gives null.
                                OrderStatus2.NOT_PAID.id -> R.string.payment_status_not_paid
                                OrderStatus2.PAYMENT_PROCESSING.id -> R.string.payment_status_payment_processing
                                OrderStatus2.PAYMENT_ERROR.id -> R.string.payment_status_payment_error
                                OrderStatus2.PAID_FOR.id -> R.string.payment_status_paid_for
                                OrderStatus2.REFUND_PAYMENT.id -> R.string.payment_status_refund_payment
                                else -> null
                            },
                            payStateColor = when (orderProductStatus?.payState) {
                                // Only paid and payment-error states get their own color; every
                                // other state, including none, falls back to black.
                                OrderStatus2.PAID_FOR.id -> R.color.green_0F953C
                                OrderStatus2.PAYMENT_ERROR.id -> R.color.errorColor
                                else -> R.color.black
                            },
                            payState = orderProductStatus?.payState ?: -1,
                            size = item.size,
                            product = item.name,
                            statusName = rawStatus?.statusName ?: "",
                            price = price
                        )
                    }
                }

                // The row total is the order's totalCost, not a sum of the product prices.
                val totalPrice = formatPrice(data.payment.totalCost, countryInfo.currencySymbol())

                products.addAll(items.flatten())

                val delivery = data.delivery
                // Unlike plain rows, status rows keep only delivery.address without city or
                // region, and they do not carry the order model.
                return@map DeliveryItem.StatusOrderModel(
                    iconId = deliveryFormatter.d(delivery.service),
                    titleId = deliveryFormatter.b(delivery.service),
                    eventTime = data.timestamp,
                    date = date,
                    address = delivery.address,
                    totalPrice = totalPrice,
                    products = products
                )
            }

            // The QR code item stays first, orders are sorted by their event time
            val allItems = ArrayList<DeliveryItem>()
            allItems.addAll(plainItems)
            allItems.addAll(statusItems)
            // Plain and status rows are sorted together, so the two kinds interleave by event time
            // rather than staying grouped.
            orderModels.addAll(allItems.sortedWith(EventTimeComparator<Any>()))

            return@withContext orderModels
        }
    }
}
