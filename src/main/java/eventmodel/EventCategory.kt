package eventmodel

/**
 * The category part of an analytics tail ("kind|source|category|..."), matched by its code; a part
 * matching no code reads as DEFAULT.
 */
enum class EventCategory(val code: String) {
    DEFAULT("")
}
