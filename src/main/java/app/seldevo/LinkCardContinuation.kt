/*
 * Links a card through the router for the current country and maps the outcome to a redirect, a
 * failure or a cancellation.
 */
package app.seldevo

import app.network2.HttpException
import app.payment.PaymentResult2
import kotlinx.coroutines.withContext

internal suspend fun SeldeVoUseCase.linkCard(request: SeldeVoDataModel): PaymentResult2 =
    withContext(dispatchersProvider.io()) {
        try {
            val response = router.linkCard(request, countryInfoProvider.getCurrentCountry())
            // A null or empty check link counts as a failure, because there is nowhere to
            // redirect.
            if (response.check3dsLink.isNullOrEmpty()) {
                PaymentResult2.Failure()
            } else {
                PaymentResult2.Redirect(response.check3dsLink, response.transactionStatusUrl)
            }
        } catch (e: Exception) {
            // An HTTP 406 response becomes a cancellation, and any other exception becomes a
            // failure that carries the cause.
            if (e is HttpException && e.response.code == 406) {
                PaymentResult2.Cancelled
            } else PaymentResult2.Failure(e)
        }
    }
