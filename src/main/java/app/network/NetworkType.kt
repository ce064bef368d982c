package app.network

/**
 * The kind of connection a batch is sent over, as reported in the batch meta.
 */
enum class NetworkType(val value: String) {
    WiFi("wifi"),
    Ethernet("ethernet"),
    Mobile2G("2g"),
    Mobile3G("3g"),
    Mobile4G("4g"),
    Mobile5G("5g"),
    Other("other")
}
