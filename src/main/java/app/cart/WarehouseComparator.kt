package app.cart

import com.melrovio.il.screens.productlist.Stock

/**
 * Orders a size's warehouses by how soon they deliver (hours to the stock plus delivery hours);
 * warehouses without hours come last.
 */
class WarehouseComparator<T : Stock> : Comparator<T> {
    override fun compare(a: T, b: T): Int = hours(a).compareTo(hours(b))

    private fun hours(stock: Stock): Int {
        val toStock = stock.deliveryHoursToStock ?: return Int.MAX_VALUE
        val delivery = stock.deliveryHours ?: return Int.MAX_VALUE
        return toStock + delivery
    }
}
