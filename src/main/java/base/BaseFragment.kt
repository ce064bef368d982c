package base

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the screens shown as a bottom sheet over another screen (the size chooser): a
 * BottomSheetDialogFragment that the hosting screen shows and dismisses like any dialog.
 */
abstract class BaseFragment : BottomSheetDialogFragment() {

    /** Sets up the sheet for its view: it opens fully expanded, never half way. */
    open fun setupView(view: View) {
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
