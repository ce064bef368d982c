package app.payment

/**
 * What the card-linking screen shows: a 3-D Secure redirect, an error message, success (Idle) or an
 * unfinished 3-D Secure check (Finished).
 */
sealed class PaymentResult {
    class Redirect(
        val redirectUrl: String,
        val transactionStatusUrl: String,
        val ch3dsFailedUrl: String?,
    ) : PaymentResult() {
        val url: String get() = redirectUrl
        val successRedirect: String get() = transactionStatusUrl
        val failRedirect: String? get() = ch3dsFailedUrl
    }

    class Error(val error: String) : PaymentResult()
    object Idle : PaymentResult()
    object Finished : PaymentResult()
}
