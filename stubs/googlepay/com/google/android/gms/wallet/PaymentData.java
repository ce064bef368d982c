// Stand-in for Google Pay (not served): payment data read from a result Intent; holds its JSON text.
package com.google.android.gms.wallet;

import android.content.Intent;

public final class PaymentData {
    /** Intent extra holding the payment data JSON (a String); a test may put one there to fake a result. */
    public static final String EXTRA_PAYMENT_DATA_JSON = "com.google.android.gms.wallet.PaymentData";

    private final String json;

    private PaymentData(String json) {
        this.json = json;
    }

    /** The payment data of a result Intent, or null when the Intent holds none. */
    public static PaymentData getFromIntent(Intent data) {
        if (data == null) {
            return null;
        }
        String json = data.getStringExtra(EXTRA_PAYMENT_DATA_JSON);
        return json == null ? null : new PaymentData(json);
    }

    public String toJson() {
        return json;
    }
}
