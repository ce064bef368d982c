/*
 * Holds the resume state for GooglePayService's suspending activity-result handling: result and
 * label carry the outcome and the current step between suspensions.
 */
package app.googlepay;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.melrovio.il.googlePay.GooglePayService", f = "GooglePayService.kt", l = {174, 180, 183}, m = "onPaymentActivityResult")
public final class GooglePayResponseContinuation extends ContinuationImpl {

    public final GooglePayService service;

    public GooglePayResponseContinuation(GooglePayService service, Continuation<? super GooglePayResponseContinuation> completion) {
        super((Continuation) completion);
        this.service = service;
    }

    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label marks this as a resume, so handleActivityResult continues
        // from the stored step instead of starting over.
        label |= Integer.MIN_VALUE;
        return GooglePayService.handleActivityResult(service, 0, 0, null, this);
    }
}
