/*
 * Handles a dialog button press in one of two ways, chosen by type. For 0 it reads a failure
 * reason and a MainFragment; for any other value it reads a ProductDetailFragment and the product
 * being shown.
 */
package app.main2;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import app.product.ProductViewData;
import app.productdetail.CatalogViewModel;
import app.productdetail.ProductDetailFragment;
import kotlin.jvm.internal.Intrinsics;
import payment.PaymentError;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    /**
     * Selects the branch in onClick and so fixes how first and second are cast; a mismatched pair
     * throws ClassCastException on click.
     */
    public final int type;
    public final Object first;
    public final Object second;

    public DialogClickListener(final Object one, final Object two, final int type) {
        this.type = type;
        this.first = one;
        this.second = two;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0: {
                String failReason = (String) first;
                MainFragment fragment = (MainFragment) second;
                // Only an auth-required failure sends the user to the profile tab; any other
                // reason does nothing here.
                if (Intrinsics.areEqual(failReason, PaymentError.AUTH_REQUIRED_ERROR.getCode())) {
                    fragment.getViewModel().tabNavigator.openTab(Tab.PROFILE);
                }
                return;
            }
            default: {
                ProductDetailFragment fragment = (ProductDetailFragment) first;
                ProductViewData productData = (ProductViewData) second;
                CatalogViewModel viewModel = fragment.getViewModel();
                SharedPreferences.Editor editor = viewModel.appPreferences.storage.sharedPreferences.edit();
                editor.putBoolean("is_adult_key", true);
                // The flag is stored before onAdultConfirmed runs. apply() writes to disk
                // asynchronously, but the in-memory value is visible at once.
                editor.apply();
                viewModel.onAdultConfirmed(productData);
                return;
            }
        }
    }
}
