package filters;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.melrovio.il.R;

public final class FilterBottomSheetDialog extends BottomSheetDialog {
    public final FilterBottomSheetFragment fragment;

    public FilterBottomSheetDialog(FilterBottomSheetFragment fragment, Context context) {
        super(context, R.style.Theme_WB_BottomSheetDialog);
        this.fragment = fragment;
    }

    /**
     * Back goes to fragment.getChildFragmentManager() while its getBackStackEntryCount() is above zero; only otherwise is the dialog closed.
     */
    @Override
    public final void onBackPressed() {
        if (fragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
            fragment.getChildFragmentManager().popBackStack();
        } else {
            dismiss();
        }
    }
}
