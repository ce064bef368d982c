package app.deliverydetails

import app.util2.DateFormatter
import com.melrovio.il.R
import com.melrovio.il.screens.deliverydetails.DeliveryStatus

class DeliveryStatusesMapper(
    private val dateFormatter: DateFormatter
) {
    fun map(statuses: List<DeliveryStatus>): DeliveryStatusesResult {
        val items = ArrayList<DeliveryItem>()

        // After sorting, index 0 is the active, highlighted status and the final index is the last
        // row.
        val allItems = statuses.sortedWith(StatusComparator()).mapIndexed { index, status ->

            val isActive = index == 0
            val isLastItem = index == statuses.size - 1

            val drawableStatus = if (isActive) R.drawable.ic_status_active
            else R.drawable.ic_status_not_active

            val textColor = if (isActive) R.color.violet
            else R.color.textColorPrimary

            DeliveryItem(
                title = "${status.statusName}, ${status.placeName}",
                date = dateFormatter.formatDayMonthHour(status.date / 1_000_000),
                line = StatusLine(R.drawable.bg_status_line, R.drawable.bg_status_line, isActive, isLastItem, drawableStatus, textColor),
                showMore = false
            )
        }

        // A long history is shortened to its first entries, an expandable entry and the last one
        if (allItems.size > 8) {
            // With more than 8 entries, four rows are kept: indices 0 and 1, index 2 flagged
            // showMore with an inactive bottom line, and the last entry with an inactive top line.
            items.addAll(allItems.subList(0, 2))
            val moreItem = allItems[2]
            items.add(
                moreItem.copy(
                    line = moreItem.line.copy(bottomLine = R.drawable.bg_status_inactive_line),
                    showMore = true
                )
            )
            val lastItem = allItems.last()
            items.add(lastItem.copy(line = lastItem.line.copy(topLine = R.drawable.bg_status_inactive_line)))
        } else {
            items.addAll(allItems)
        }

        // Both the shortened rows and the full list are returned.
        return DeliveryStatusesResult(items, allItems)
    }
}
