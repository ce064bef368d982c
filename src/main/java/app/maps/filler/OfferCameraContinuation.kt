package app.maps.filler

import kotlinx.coroutines.launch

/** Refills the map in a new coroutine. **/
fun MapFiller.offerCamera() {
    // Returns at once; the refill runs later in this filler's scope.
    launch {
        refill()
    }
}
