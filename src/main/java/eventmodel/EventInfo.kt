package eventmodel

/**
 * An analytics tail read back from a stored string: its kind, source and category parts and the
 * item's index (-1 when the string holds no number).
 */
data class EventInfo @JvmOverloads constructor(
    val kind: EventKind = EventKind.DEFAULT,
    val source: EventSource = EventSource.DEFAULT,
    val category: EventCategory = EventCategory.DEFAULT,
    val index: Int = -1
)
