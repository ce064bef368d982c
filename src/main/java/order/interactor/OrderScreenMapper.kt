/*
 * Builds the order screen's rows from an order. trackedRows makes one numbered shipment row per
 * tracked shipment, and untrackedRows makes a single shipment holding every product; both lists
 * end with the footer, whose text is the joined delivery address. Both first resolve the order's
 * country from its locale through the country repository. Every product row is built by product,
 * which derives the image link, the sale price text and a Product for the row. The three
 * dependencies arrive untyped and are cast on each read.
 */
package order.interactor

import app.checkout.Country
import app.chooseCountry.CountryRepository
import app.order.items.OrderItemModel
import app.order.items.OrderProductModel
import app.resources.StringResources
import app.util.formatPrice
import app.util2.DateFormatter
import app.util2.ImageSize
import com.melrovio.il.R
import com.melrovio.il.screens.order.OrderModel
import com.melrovio.il.screens.order.OrderProductStatusTracker
import com.melrovio.il.screens.order.OrderTrackingInfo
import com.melrovio.il.screens.productlist.Product
import java.util.Locale

/**
 * The order screen's mapper: it turns an order, its tracking info and its products' statuses into
 * the shipment rows and the footer of the order screen.
 */
class OrderScreenMapper(
    @JvmField val countries: Any?,
    @JvmField val strings: Any?,
    @JvmField val dates: Any?,
) {
    /**
     * Each read casts the stored constructor value, so a value of another type throws
     * ClassCastException at first use, not when the mapper is constructed.
     */
    val countryRepository: CountryRepository get() = countries as CountryRepository
    val stringResources: StringResources get() = strings as StringResources
    val dateFormatter: DateFormatter get() = dates as DateFormatter

    /**
     * The locale is uppercased with Locale.ROOT so the lookup key is the same whatever the
     * device's language is.
     */
    private fun countryOf(order: OrderModel): Country = countryRepository.findCountry(order.locale.uppercase(Locale.ROOT))

    /** The rows of an order with its tracking info: one shipment per tracked shipment, then the footer. */
    fun trackedRows(
        order: OrderModel,
        trackingInfo: OrderTrackingInfo,
        statusTrackers: List<OrderProductStatusTracker>,
    ): List<OrderItemModel> {
        val country = countryOf(order)
        val rows = ArrayList<OrderItemModel>()
        // Titles are numbered from 1, so the first shipment is titled with 1 and the third with 3.
        trackingInfo.shipments.forEachIndexed { index, shipment ->
            val products = shipment.rids.mapNotNull { rid ->
                val item = order.items.firstOrNull { it.idsInOrder.contains(rid) } ?: return@mapNotNull null
                // The status comes from the first tracker with the same rid, or is null when no
                // tracker matches.
                product(item, country, trackingInfo.shardKey, rid, statusTrackers.firstOrNull { it.rid == rid }?.statusName)
            }
            val title = stringResources.getString(R.string.order_shipment, index + 1)
            rows.add(OrderItemModel.ShipmentModel(title, country, shipment.trackNumber, shipment.url, products))
        }
        // The footer is always the last row, after every shipment.
        rows.add(footer(order))
        return rows
    }

    /** One product of a shipment with its delivery status. */
    fun trackedProduct(
        item: OrderModel.OrderItem,
        country: Country,
        shardKey: String,
        statusTracker: OrderProductStatusTracker,
    ): OrderProductModel = product(item, country, shardKey, statusTracker.rid, statusTracker.statusName)

    /** The footer: where the order goes. */
    fun footer(order: OrderModel): OrderItemModel.FooterModel {
        val delivery = order.delivery
        // Empty parts are skipped, so ("12 Main St", "", "North", "IL") joins to "12 Main St,
        // North, IL" with no doubled comma.
        val address = listOf(delivery.address, delivery.city, delivery.region, delivery.country)
            .filter { it.isNotEmpty() }
            .joinToString(", ")
        return OrderItemModel.FooterModel(address)
    }

    /** The rows of an order without tracking: one shipment holding every product, then the footer. */
    fun untrackedRows(order: OrderModel): List<OrderItemModel> {
        val country = countryOf(order)
        // Each id in idsInOrder gives its own row, so an item with two ids shows twice and an item
        // with none shows not at all.
        val products = order.items.flatMap { item ->
            item.idsInOrder.map { rid -> product(item, country, "1", rid, null) }
        }
        return listOf(
            OrderItemModel.ShipmentModel(stringResources.getString(R.string.products), country, order.tracking, "", products),
            footer(order),
        )
    }

    private fun product(
        item: OrderModel.OrderItem,
        country: Country,
        shardKey: String,
        rid: String,
        status: String?,
    ): OrderProductModel {
        val id = item.productId
        // The folder is id / 10000 * 10000; for an integer id of 1234567 that gives 1230000, so
        // the path ends in /new/1230000/1234567-1.jpg.
        val imageLink = "https://img1.images.example/${ImageSize.LARGE.value}/new/${id / 10000 * 10000}/$id-1.jpg"
        // Only the id, name, brand, prices and sale flag come from the item; the other fields get
        // fixed values.
        val product = Product(
            id, null, item.name, item.brand, 0, null, null, item.price, item.salePrice, item.sale, 1, 0, 0,
            null, null, emptyList(), emptyList(), false, null, null, null, null, null, null,
        )
        // The price text is the item's sale price, formatted with the country's currency symbol.
        return OrderProductModel(
            product, shardKey, rid, imageLink, formatPrice(item.salePrice, country.currencySymbol()),
            item.size, item.name, status,
        )
    }
}
