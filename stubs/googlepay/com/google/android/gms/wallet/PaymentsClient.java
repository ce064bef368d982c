// Stand-in for Google Pay (not served): never ready to pay unless a test says so; loadPaymentData always fails (service not available).
package com.google.android.gms.wallet;

import android.app.Activity;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PaymentsClient {
    private static volatile boolean readyToPay;

    private final Activity activity;
    private final Wallet.WalletOptions options;

    PaymentsClient(Activity activity, Wallet.WalletOptions options) {
        this.activity = activity;
        this.options = options;
    }

    /** Test hook: what isReadyToPay answers from now on, for every client (false by default). */
    public static void setReadyToPayForTests(boolean ready) {
        readyToPay = ready;
    }

    /** A completed task: false unless a test called setReadyToPayForTests(true). */
    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        return Tasks.forResult(readyToPay);
    }

    /** A task failed with ApiException(API_NOT_CONNECTED): there is no payment service to pay with. */
    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED, "Google Pay is not available (stand-in)")));
    }
}
