/*
 * Builds the gateway tokenization specification that GooglePayService adds to the card method in
 * payment requests: type PAYMENT_GATEWAY, with the gateway name and gateway merchant id as
 * parameters. Each call returns a new object.
 */
package app.googlepay

import com.melrovio.il.googlePay.model.request.TokenParameter
import com.melrovio.il.googlePay.model.request.TokenizationSpecification

private const val PAYMENT_GATEWAY = "PAYMENT_GATEWAY"
private const val TOKEN_GATEWAY = "exampleshop"
private const val TOKEN_GATEWAY_MERCHANT_ID = "exampleshop_main"

object TokenizationSpecificationProvider : () -> TokenizationSpecification {
    override fun invoke(): TokenizationSpecification {
        val parameter = TokenParameter(TOKEN_GATEWAY, TOKEN_GATEWAY_MERCHANT_ID)
        return TokenizationSpecification(PAYMENT_GATEWAY, parameter)
    }
}
