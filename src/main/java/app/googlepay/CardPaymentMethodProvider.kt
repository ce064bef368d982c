/*
 * Builds the card payment method for Google Pay requests, of type CARD, with two authentication
 * methods and five card networks. Each call returns a new object.
 */
package app.googlepay

import com.melrovio.il.googlePay.model.request.CardParameter
import com.melrovio.il.googlePay.model.request.CardPaymentMethod

private const val PAYMENT_METHOD = "CARD"

object CardPaymentMethodProvider : () -> CardPaymentMethod {
    override fun invoke(): CardPaymentMethod {
        val authMethods = arrayListOf("CRYPTOGRAM_3DS", "PAN_ONLY")
        val networks = arrayListOf("MASTERCARD", "DISCOVER", "VISA", "AMEX", "JCB")
        val parameter = CardParameter(authMethods, networks)
        return CardPaymentMethod(PAYMENT_METHOD, parameter)
    }
}
