/*
 * Dialog click listener that acts according to kind. Kind 0 stores the tapped item index in a
 * shared Ref.IntRef. Any other kind treats target as a PaymentFragment, asks its listener to
 * redirect, then dismisses the dialog.
 */
package profile;

import android.content.DialogInterface;

import kotlin.jvm.internal.Ref;
import app.webauth.PaymentFragment;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                // For kind 0, target must be a Ref.IntRef or the cast throws.
                Ref.IntRef selectedPosition = (Ref.IntRef) this.target;
                selectedPosition.element = i;
                return;
            default:
                PaymentFragment paymentFragment = (PaymentFragment) this.target;
                PaymentFragment.Listener listener = paymentFragment.listener;
                if (listener != null) {
                    listener.onRedirectRequested(paymentFragment.getViewModel().redirectTarget);
                }
                // The dialog is dismissed even when no listener is set.
                paymentFragment.dismissDialog(false, false);
                return;
        }
    }
}
