package app.cart

/**
 * Mutable, so the form edits it in place. Starts collapsed with empty fields.
 */
data class UiReceiver(
    var collapse: Boolean = true,
    var firstName: String = "",
    var lastName: String = "",
    var phoneNumber: String = "",
    var email: String = "",
    var itn: String = "",
)
