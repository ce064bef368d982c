package app.cart;

import android.content.DialogInterface;

/**
 * Every kind does nothing, so the instances differ only in kind. They hold no other state and can
 * be shared between dialogs.
 */
public final class NoOpClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public NoOpClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
            case 1:
                // no-op for the cart screen dialogs
                break;
            default:
                // no-op for the main screen dialog
                break;
        }
    }

    // Shared instances, one per kind
    public static final NoOpClickListener noOpA = new NoOpClickListener(0);
    public static final NoOpClickListener noOpB = new NoOpClickListener(1);

    /** The do-nothing button of the cart's confirmation dialogs (the dialog closes itself). */
    public static final NoOpClickListener NO_OP = noOpA;
    public static final NoOpClickListener noOpC = new NoOpClickListener(2);
}
