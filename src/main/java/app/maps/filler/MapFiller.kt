package app.maps.filler

import app.delivery.MapPointProjector
import app.map.pickup.PickUpMapController
import app.maps.cluster.ClusterData
import map.markers.MapItem
import com.yandex.mapkit.ScreenPoint
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import java.util.ArrayDeque
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import kotlin.math.min
import kotlin.math.sqrt

/**
 * Applies a queue of add and remove actions to the map controller and records which items are
 * shown. Coroutines start in the given scope.
 */
class MapFiller(@JvmField val projection: MapPointProjector, private val collection: PickUpMapController, scope: CoroutineScope): CoroutineScope by scope {

    @JvmField var refillJob: Job? = null
    @JvmField var points: List<MapItem>? = null
    @JvmField var currentCamera: CameraPosition? = null
    @JvmField var fillCamera: CameraPosition? = null
    @JvmField val clusterDistance = 2.0
    private val selectedElements: MutableSet<MapItem> = mutableSetOf()

    private var pendingActions: ArrayDeque<QueuedAction> = ArrayDeque()

    internal suspend fun rebuildQueue(elementList: List<MapItem>) {
        // This copy is taken before leaving the caller's thread, so the background plan never
        // reads the set while apply() changes it.
        val usedElements = selectedElements.toSet()
        pendingActions = withContext(Dispatchers.Default) {
            toAddRemovePlan(usedElements, elementList)
        }
        refill()
    }

    fun reset() {
        fillCamera = currentCamera
        selectedElements.clear()
        pendingActions.clear()
        refillJob?.cancel()
    }

    private fun ScreenPoint.distanceTo(other: ScreenPoint): Double {
        val dx = this.x - other.x
        val dy = this.y - other.y
        return sqrt(dx * dx + dy * dy).toDouble()
    }

    fun MapPointProjector.minScreenGap(l1: Point, l2: Point): Double {
        val a = toScreenPoint(l1)
        val b = toScreenPoint(l2)

        val lx = if (a.x <= b.x) a else b
        val rx = if (a.x > b.x) a else b

        val hPair = a.distanceTo(b)
        // This measures to a spot 1 pixel left of the right point. For (0,0) and (10,0) it is 9,
        // below the pair distance of 10.
        val hByX  = lx.distanceTo(ScreenPoint((rx.x - 1.0).toFloat(), rx.y))

        return min(hPair, hByX)
    }

    suspend fun refill() {
        // With no fill camera, the queue is applied in its current order.
        val camera = fillCamera
        if (camera != null) {
            val queue = pendingActions.toList()
            pendingActions = withContext(Dispatchers.Default) {
                sortedByDistance(queue, camera.target)
            }
        }
        while (pendingActions.isNotEmpty()) {
            val action = pendingActions.removeFirst()
            action.apply()
            yield()
        }
    }

    companion object {
        /**
         * The static form RefillContinuation resumes: a new element list rebuilds the queue, none
         * refills from the queue as it stands.
         */
        @JvmStatic
        suspend fun rebuildQueue(filler: MapFiller, elementList: List<MapItem>?) {
            if (elementList != null) filler.rebuildQueue(elementList) else filler.refill()
        }
    }

    interface QueuedAction {
        fun getPoint(): Point
        fun apply()
    }

    inner class RemoveItem(private val element: MapItem): QueuedAction {
        override fun getPoint(): Point {
            return element.getPoint()
        }

        override fun apply() {
            // Throws IllegalArgumentException when tapActions holds no entry for this element.
            val remove = requireNotNull(collection.tapActions.remove(element))
            remove()
            selectedElements.remove(element)
        }
    }

    inner class AddItem(private val element: MapItem): QueuedAction {
        override fun getPoint(): Point = element.getPoint()

        override fun apply() {
            when(val e = element) {
                is MapItem.PickUpPointItem -> collection.showPickUpPoint(e.pickUpPoint, e)
                is MapItem.ClusterItem -> {
                    // A cluster holding the selected point is split: the point is shown alone and
                    // the rest beside it.
                    val selectedPoint = e.cluster.points.find { collection.selectedPoint?.id == it.id }
                    if (selectedPoint != null) {
                        // The derived items' removals are collected and kept under the original
                        // element, which is what a later RemoveItem names.
                        val derivedItems = mutableListOf<MapItem>()
                        // to display selected point
                        if (collection.selectedPoint != null) {
                            collection.showPickUpPoint(collection.selectedPoint!!, MapItem.PickUpPointItem(collection.selectedPoint!!).also { derivedItems.add(it) })
                        }
                        val remainingPoints = e.cluster.points.filter { it.id != collection.selectedPoint?.id }
                        // to display cluster (smaller) without selected point
                        if (e.cluster.points.size > 2) {
                            // Three or more points stay a cluster of the others at the same
                            // center, counted without the selected point. Two leave one plain
                            // point, and one leaves nothing more.
                            val smallerCluster = ClusterData(e.cluster.center, remainingPoints)
                            collection.showCluster(smallerCluster, MapItem.ClusterItem(smallerCluster).also { derivedItems.add(it) })
                        } else if (remainingPoints.isNotEmpty()) {
                            collection.showPickUpPoint(remainingPoints[0], MapItem.PickUpPointItem(remainingPoints[0]).also { derivedItems.add(it) })
                        }
                        val removals = derivedItems.mapNotNull { collection.tapActions.remove(it) }
                        collection.tapActions[e] = { removals.forEach { it.invoke() } }
                    } else {
                        collection.showCluster(e.cluster, e)
                    }
                }
            }
            // The original element is recorded, not the items derived for a split cluster.
            selectedElements.add(element)
        }

    }

    /**
     * Builds the queue for a refill from the items shown now and the items to show
     * (NeededOperationsCoroutine holds the work): it shows the items to show (its set) and hides the
     * shown ones (its list) that are no longer among them.
     */
    @Suppress("UNCHECKED_CAST")
    private fun toAddRemovePlan(shown: Set<MapItem>, wanted: List<MapItem>): ArrayDeque<QueuedAction> =
        NeededOperationsCoroutine(wanted.toSet(), shown.toList(), this, null).invoke(this, null) as ArrayDeque<QueuedAction>

    /**
     * Orders the queue by screen gap from point (SortedByDistanceCoroutine holds the work).
     */
    @Suppress("UNCHECKED_CAST")
    private fun sortedByDistance(queue: List<QueuedAction>, point: Point): ArrayDeque<QueuedAction> =
        SortedByDistanceCoroutine(queue.filterIsInstance<Operation>(), this, point, null).invoke(this, null) as ArrayDeque<QueuedAction>

    /**
     * A queued action with a map position, as the plan and the distance order use them.
     */
    interface Operation : QueuedAction

    inner class ShowOperation(element: MapItem) : Operation, QueuedAction by AddItem(element)

    inner class HideOperation(element: MapItem) : Operation, QueuedAction by RemoveItem(element)
}
