package app.webauth;

import android.app.Dialog;

import androidx.fragment.app.s_2;

public final class BackPressDialog extends Dialog {
    public final PaymentFragment hostFragment;

    public BackPressDialog(PaymentFragment hostFragment, s_2 activity, int i) {
        super(activity, i);
        this.hostFragment = hostFragment;
    }

    @Override
    public final void onBackPressed() {
        this.hostFragment.showExitWarning();
    }
}
