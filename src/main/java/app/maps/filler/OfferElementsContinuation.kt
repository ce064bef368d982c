package app.maps.filler

import map.markers.MapItem
import kotlinx.coroutines.launch

fun MapFiller.offerElements(elementList: List<MapItem>) {
    // Returns at once; the queue is rebuilt and drained later.
    launch {
        rebuildQueue(elementList)
    }
}
