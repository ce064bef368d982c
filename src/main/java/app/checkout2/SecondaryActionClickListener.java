/*
 * Debounced click listener that, like PrimaryActionClickListener, runs the checkout's pay callback
 * on each click it accepts.
 */
package app.checkout2;

import android.view.View;

import app.util2.DebouncedClickListener;

public final class SecondaryActionClickListener extends DebouncedClickListener {
    public final CheckoutCallbacks callbacks;

    public SecondaryActionClickListener(CheckoutCallbacks callbacks) {
        super();
        this.callbacks = callbacks;
    }

    @Override
    public final void onSafeClick(View v) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(v, "");
        callbacks.getOnPayClick().invoke();
    }
}
