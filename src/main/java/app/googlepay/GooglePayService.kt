/*
 * Wraps the Google Pay payments client for one activity and reports every outcome as a
 * GooglePayState on one replaying shared flow. checkReadiness turns a readiness request into JSON
 * with Moshi, waits for the client task and emits Readiness. requestPayment turns a full payment
 * request into JSON, starts collecting activity results and then hands the task to
 * AutoResolveHelper. The sheet's outcome comes back as an activity result under request code 991.
 * Success is parsed into a response, cancel becomes Idle and an error becomes Failure.
 */
package app.googlepay

import app.activity.result.ActivityResultChannel
import android.app.Activity
import android.content.Intent
import android.util.Log
import app.checkout.Country
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.melrovio.il.googlePay.model.request.GooglePaymentRequest
import com.melrovio.il.googlePay.model.request.GoogleReadyToPayRequest
import com.melrovio.il.googlePay.model.request.MerchantInfo
import com.melrovio.il.googlePay.model.request.TransactionInfo
import com.melrovio.il.googlePay.model.response.GPPaymentResponse
import app.googlepay.state.GooglePayError
import app.googlepay.state.GooglePayState
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import okio.Buffer
import taskcallback.TaskCompletionListener

class GooglePayService(
    private val activity: Activity,
    private val moshi: Moshi,
    private val activityResultDataStore: ActivityResultChannel
) {
    /**
     * The coroutine collecting activity results. It is cancelled before a new one starts and when
     * a matching result is handled, so at most one collects at a time.
     */
    private var paymentJob: Job? = null
    /**
     * SupervisorJob keeps one failed child from cancelling the scope. The handler ignores uncaught
     * exceptions, so a JsonDataException thrown in the collector ends it without emitting any
     * state.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO + PaymentExceptionHandler())

    /**
     * replay = 1 gives a late subscriber the latest state. DROP_OLDEST means emit never suspends:
     * an unseen older state is replaced by the newer one.
     */
    private val paymentResultChannel = MutableSharedFlow<GooglePayState>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Built once by lazy. Each launchIn in requestPayment starts a fresh collection of this same
     * pipeline.
     */
    private val activityResults by lazy {
        activityResultDataStore.results.asSharedFlow()
            .onEach { result -> handleActivityResult(result.requestCode, result.resultCode, result.data) }
    }

    /** The Google Pay states (readiness, payment data, failure, cancel) for the cart to act on. */
    val paymentResultFlow: kotlinx.coroutines.flow.Flow<GooglePayState>
        get() = paymentResultChannel

    /**
     * The provider objects serve as lazy initializers, so each spec is built once per service, on
     * first use.
     */
    private val cardPaymentMethod by lazy(CardPaymentMethodProvider)
    private val tokenizationSpecification by lazy(TokenizationSpecificationProvider)
    /**
     * Created on first use, bound to the activity, in the production environment with the light
     * theme.
     */
    private val paymentsClient by lazy {
        val walletOptions = Wallet.WalletOptions.Builder()
            .setEnvironment(WalletConstants.ENVIRONMENT_PRODUCTION)
            .setTheme(WalletConstants.THEME_LIGHT)
            .build()
        Wallet.getPaymentsClient(activity, walletOptions)
    }

    private suspend fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results with other request codes belong to other callers and are ignored.
        if (requestCode != LOAD_PAYMENT_DATA_REQUEST_CODE) return

        paymentJob?.cancel()
        when (resultCode) {
            // With RESULT_OK but null data, or no PaymentData in the intent, nothing is emitted.
            Activity.RESULT_OK -> data?.let(PaymentData::getFromIntent)?.let { paymentData ->
                val json: String = paymentData.toJson()
                // A null parse result becomes a JsonDataException. Inside the collector, the
                // scope's handler ignores it.
                val response = moshi.adapter(GPPaymentResponse::class.java)
                    .fromJson(Buffer().writeUtf8(json)) ?: throw JsonDataException()
                paymentResultChannel.emit(GooglePayState.Success(response))
            }

            // Cancelling the sheet returns to Idle rather than reporting a failure.
            Activity.RESULT_CANCELED -> paymentResultChannel.emit(GooglePayState.Idle.INSTANCE)
            AutoResolveHelper.RESULT_ERROR -> resolveError(data)
        }
    }

    /**
     * Suspends until the client task completes. TaskCompletionListener gets both the task and the
     * continuation. The card method is sent here without a tokenization spec.
     */
    suspend fun checkReadiness() {
        val model = GoogleReadyToPayRequest(listOf(cardPaymentMethod))
        val jsonModel = moshi.adapter(GoogleReadyToPayRequest::class.java).toJson(model)
        val request = IsReadyToPayRequest.fromJson(jsonModel)

        val task = paymentsClient.isReadyToPay(request)
        val readinessResult = suspendCoroutine<Boolean> { continuation ->
            task.addOnCompleteListener(TaskCompletionListener<Boolean>(task, continuation))
        }
        paymentResultChannel.emit(GooglePayState.Readiness(readinessResult))
    }

    fun requestPayment(country: Country, price: String) {
        // copy adds the gateway tokenization spec, which only the payment request carries.
        val paymentMethod = cardPaymentMethod.copy(tokenizationSpecification = tokenizationSpecification)
        // The price string is passed through unchanged, marked FINAL, with the country's currency
        // and region codes.
        val transaction = TransactionInfo(price, TOTAL_PRICE_STATUS, country.currencyCode(), country.region().code)
        val merchant = MerchantInfo(MERCHANT_ID)
        val paymentRequestModel = GooglePaymentRequest(listOf(paymentMethod), transaction, merchant, false)

        val adapter = moshi.adapter(GooglePaymentRequest::class.java)
        val json = adapter.toJson(paymentRequestModel)
        val paymentDataRequest = PaymentDataRequest.fromJson(json)

        val loadPaymentData = paymentsClient.loadPaymentData(paymentDataRequest)
        // The collector starts before resolveTask, so it is already running when the result
        // arrives.
        paymentJob?.cancel()
        paymentJob = activityResults.launchIn(coroutineScope)

        // AutoResolveHelper shows the Google Pay sheet if needed and returns its outcome to the
        // activity under LOAD_PAYMENT_DATA_REQUEST_CODE.
        AutoResolveHelper.resolveTask(loadPaymentData, activity, LOAD_PAYMENT_DATA_REQUEST_CODE)
    }

    private suspend fun resolveError(data: Intent?) {
        // If the intent holds no status, nothing is emitted.
        val status: Status? = AutoResolveHelper.getStatusFromIntent(data)
        status?.run {
            Log.w(TAG, "Failed Google pay with status code: $status")
            // Three status codes map to their own errors. Any other code, for example CANCELED,
            // becomes UNKNOWN_ERROR.
            val googlePayError = when (statusCode) {
                CommonStatusCodes.SIGN_IN_REQUIRED -> GooglePayError.SIGN_IN_REQUIRED
                CommonStatusCodes.INVALID_ACCOUNT -> GooglePayError.INVALID_ACCOUNT
                CommonStatusCodes.NETWORK_ERROR -> GooglePayError.NETWORK_ERROR
                else -> GooglePayError.UNKNOWN_ERROR
            }
            paymentResultChannel.emit(GooglePayState.Failure(googlePayError))
        }
    }

    /**
     * The static entry calls the private handler directly, so it works without the collector. It
     * still filters on the request code and cancels any running collector.
     */
    companion object {
        /** The static form GooglePayResponseContinuation resumes. */
        @JvmStatic
        suspend fun handleActivityResult(service: GooglePayService, requestCode: Int, resultCode: Int, data: Intent?) =
            service.handleActivityResult(requestCode, resultCode, data)

        const val TAG = "ExampleShopGPService"
        /**
         * Used both to launch the payment sheet and to pick its result out of the activity
         * results.
         */
        const val LOAD_PAYMENT_DATA_REQUEST_CODE = 991
        const val TOTAL_PRICE_STATUS = "FINAL"
        const val MERCHANT_ID = "exampleshop"
    }
}
