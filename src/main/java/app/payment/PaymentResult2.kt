/*
 * Closed set of payment outcomes: a redirect with fixed success and failure URLs, cancellation, or
 * failure.
 */
package app.payment

sealed class PaymentResult2 {
    class Redirect(val redirectUrl: String, val tag: String?) : PaymentResult2() {
        val successUrl = "payment://success"
        val failedUrl = "payment://failed"
    }

    object Cancelled : PaymentResult2()
    class Failure(val cause: Throwable? = null) : PaymentResult2()
}
