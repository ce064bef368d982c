package payment.transform

import com.melrovio.il.screens.productlist.Stock

/**
 * The order in which an order's items are taken from a size's warehouses: the warehouse that
 * delivers soonest first, then the one holding more, so an item is split over as few warehouses
 * as it can be.
 */
class StockComparator : Comparator<Stock> {
    override fun compare(a: Stock, b: Stock): Int {
        val byHours = (a.deliveryHours ?: Int.MAX_VALUE).compareTo(b.deliveryHours ?: Int.MAX_VALUE)
        if (byHours != 0) return byHours
        return b.qty.compareTo(a.qty)
    }
}
