/*
 * Dialog click handler whose type decides what target holds. For 0 it is a MainFragment to restart
 * and reload, for 1 a ProductDetailFragment whose view model gets the click, and otherwise a
 * Ref.IntRef that receives the pressed index.
 */
package app.main2;

import android.content.DialogInterface;

import app.productdetail.ProductDetailFragment;
import app.util.AppUtilsKt;
import kotlin.jvm.internal.Ref;

public final class ReloadClickListener implements DialogInterface.OnClickListener {

    public final int type;
    public final Object target;

    public ReloadClickListener(final Object one, final int type) {
        this.type = type;
        this.target = one;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (this.type) {
            case 0: {
                MainFragment fragment = (MainFragment) target;
                // reloadApp gets the fragment's context before the view model reloads;
                // requireContext throws IllegalStateException if the fragment is detached.
                AppUtilsKt.reloadApp(fragment.requireContext());
                fragment.getViewModel().reload();
                return;
            }
            case 1: {
                ProductDetailFragment fragment = (ProductDetailFragment) target;
                fragment.getViewModel().onDialogClick();
                return;
            }
            default: {
                // Stores the chosen item index into the captured position holder
                Ref.IntRef selectedPosition = (Ref.IntRef) target;
                // For list items, which is the item position; for buttons it is a negative
                // DialogInterface.BUTTON_ constant, for example -1 for positive.
                selectedPosition.element = which;
                return;
            }
        }
    }
}
