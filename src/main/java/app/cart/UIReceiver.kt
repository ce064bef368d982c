package app.cart

/**
 * Mutable, so the form edits it in place. Starts collapsed with empty fields.
 */
data class UiReceiver(
    @JvmField var collapse: Boolean = true,
    @JvmField var firstName: String = "",
    @JvmField var lastName: String = "",
    @JvmField var phoneNumber: String = "",
    @JvmField var email: String = "",
    @JvmField var itn: String = "",
) {
    // Accessors for the Java cells that call getters and setters; the Java cells that read
    // the fields read them directly.
    fun getCollapse(): Boolean = collapse
    fun setCollapse(value: Boolean) { collapse = value }
    fun getFirstName(): String = firstName
    fun setFirstName(value: String) { firstName = value }
    fun getLastName(): String = lastName
    fun setLastName(value: String) { lastName = value }
    fun getPhoneNumber(): String = phoneNumber
    fun setPhoneNumber(value: String) { phoneNumber = value }
    fun getEmail(): String = email
    fun setEmail(value: String) { email = value }
    fun getItn(): String = itn
    fun setItn(value: String) { itn = value }
}
