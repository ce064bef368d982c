package app.deliverydetails

import com.melrovio.il.screens.deliverydetails.DeliveryStatus

/**
 * The drawing of a status row's timeline: the line above and below the dot, whether the row is the
 * current status or the last one, the dot and the text colour.
 */
data class StatusLine(
    val topLine: Int,
    val bottomLine: Int,
    val isActive: Boolean,
    val isLastItem: Boolean,
    val statusIcon: Int,
    val textColor: Int,
)

/** One row of a shipment's status history; showMore marks the row that expands the full list. */
data class DeliveryItem(
    val title: String,
    val date: String,
    val line: StatusLine,
    val showMore: Boolean,
)

/** The rows to show (shortened when long) and the full history. */
data class DeliveryStatusesResult(
    val items: List<DeliveryItem>,
    val allItems: List<DeliveryItem>,
)

/** Newest status first. */
class StatusComparator : Comparator<DeliveryStatus> {
    override fun compare(first: DeliveryStatus, second: DeliveryStatus): Int = second.date.compareTo(first.date)
}
