/*
 * Handles two kinds of LiveData updates for the product list fragment, chosen by the mode given at
 * construction. Mode 0 receives a Unit event and opens the filter bottom sheet. Any other mode
 * receives a Boolean and sets or clears the tint on the filter button.
 */
package productlist;

import android.graphics.PorterDuff;

import androidx.lifecycle.Observer;

import com.melrovio.il.R;

import app.util.AppUtilsKt;
import app.util.ViewModelScopeKt;
import filters.FilterBottomSheetFragment;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class FilterObserver implements Observer {
    /**
     * Selects the handling branch: 0 for the open-sheet event, any other value for the tint state.
     */
    public final int mode;
    public final ProductListFragment fragment;

    public FilterObserver(ProductListFragment productListFragment, int mode) {
        this.mode = mode;
        this.fragment = productListFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int mode = this.mode;
        if (mode == 0) {
            ProductListFragment productListFragment = this.fragment;
            Unit unit = (Unit) obj;
            ProductListFragment.Companion companion = ProductListFragment.Companion;
            Intrinsics.checkNotNullParameter(productListFragment, "this$0");
            // The tag "FilterBottomSheet" is the name the dialog is shown under.
            ViewModelScopeKt.showDialog(productListFragment, new FilterBottomSheetFragment(), "FilterBottomSheet");
            return;
        }
        ProductListFragment productListFragment2 = this.fragment;
        // Unboxing throws if a non-Boolean or null value reaches this branch.
        boolean booleanValue = (Boolean) obj;
        ProductListFragment.Companion companion2 = ProductListFragment.Companion;
        if (booleanValue) {
            // SRC_IN replaces the icon's colour with the theme accent while keeping its shape,
            // which marks the filter button as active.
            productListFragment2.getBinding().filterButton.setColorFilter(AppUtilsKt.getThemeColor(productListFragment2.requireContext(), R.color.colorAccent), PorterDuff.Mode.SRC_IN);
        } else {
            productListFragment2.getBinding().filterButton.clearColorFilter();
        }
    }
}
