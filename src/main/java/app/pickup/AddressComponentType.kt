package app.pickup

/**
 * Kinds of address components of the Yandex geocoder; value is the geocoder's "kind".
 */
enum class AddressComponentType(val value: String) {
    Country("country"),
    Locality("locality"),
    Street("street"),
    House("house"),
    Entrance("entrance")
}
