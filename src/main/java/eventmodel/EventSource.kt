package eventmodel

/**
 * The source part of an analytics tail ("kind|source|category|..."), matched by its code; a part
 * matching no code reads as DEFAULT.
 */
enum class EventSource(val code: String) {
    DEFAULT("")
}
