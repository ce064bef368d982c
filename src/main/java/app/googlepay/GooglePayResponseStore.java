/*
 * A single-live-event holder that delivers Google Pay payment responses to observers.
 */
package app.googlepay;

import com.melrovio.il.googlePay.model.response.GPPaymentResponse;

public final class GooglePayResponseStore extends app.livedata.SingleLiveEvent<GPPaymentResponse> {
}
