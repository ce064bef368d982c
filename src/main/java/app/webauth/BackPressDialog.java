/*
 * A dialog whose back press asks its host fragment to show the exit warning.
 */
package app.webauth;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

public final class BackPressDialog extends Dialog {
    public final PaymentFragment hostFragment;

    public BackPressDialog(PaymentFragment hostFragment, FragmentActivity activity, int i) {
        super(activity, i);
        this.hostFragment = hostFragment;
    }

    @Override
    public final void onBackPressed() {
        // super is not called, so the back press does not cancel the dialog.
        this.hostFragment.showExitWarning();
    }
}
