package app.maps.filler

import app.maps.items.MapItem
import kotlinx.coroutines.launch

fun MapFiller.offerElements(elementList: List<MapItem>) {
    // Returns at once; the queue is rebuilt and drained later.
    launch {
        rebuildQueue(elementList)
    }
}
