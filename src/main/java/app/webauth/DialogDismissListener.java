/*
 * A shared click listener for dialog buttons; its click only reads PaymentFragment's companion and
 * changes no state.
 */
package app.webauth;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public static final DialogDismissListener INSTANCE = new DialogDismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        PaymentFragment.Companion unused = PaymentFragment.companion;
    }
}
