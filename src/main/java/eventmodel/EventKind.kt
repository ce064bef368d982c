package eventmodel

/**
 * The kind part of an analytics tail ("kind|source|category|..."), matched by its code; a part
 * matching no code reads as DEFAULT.
 */
enum class EventKind(val code: String) {
    DEFAULT("")
}
