/*
 * Runs the confirm button of a dialog by kind. Kind 0 treats the owner as a CartFragment and sends
 * its view model's tabs router to the flow screen. Any other kind treats the owner as a
 * MainFragment and reports the confirmation to its view model.
 */
package app.cart;

import android.content.DialogInterface;

import flow.FlowNavigation;
import app.dialog.BaseFragment;
import app.main2.MainFragment;
import com.github.terrakok.cicerone.androidx.FragmentScreen;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final BaseFragment owner;

    public ConfirmClickListener(BaseFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Kind must match the owner's real class, or the cast throws ClassCastException; which is
        // ignored.
        switch (kind) {
            case 0: {
                CartFragment cartFragment = (CartFragment) owner;
                cartFragment.getViewModel().tabsRouter.navigateTo(FragmentScreen.Companion.invoke(null, true, FlowNavigation.Instance));
                return;
            }
            default: {
                MainFragment fragment = (MainFragment) owner;
                fragment.getViewModel().onDialogConfirmed();
                return;
            }
        }
    }
}
