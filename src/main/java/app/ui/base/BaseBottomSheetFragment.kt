package app.ui.base

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Base of full-height bottom sheets whose content is a stack of child screens (the filter sheet):
 * the sheet opens expanded, skips the collapsed state and gives its content the screen's height.
 */
abstract class BaseBottomSheetFragment : app.base.BaseBottomSheetFragment() {

    /** The sheet's dialog; a subclass supplies its own (for example one that pops child screens on back). */
    open fun onCreateDialog(): Dialog = BottomSheetDialog(requireContext(), theme)

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = onCreateDialog()

    /** Opens the sheet expanded; a drag down closes it without stopping half way. */
    open fun setupHeader(view: View) {
        val dialog = dialog as? BottomSheetDialog ?: return
        dialog.behavior.skipCollapsed = true
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /** The content fills the screen's height, so the child screens keep their size as they change. */
    open fun setupContent(view: View) {
        val height = resources.displayMetrics.heightPixels
        view.minimumHeight = height
        view.layoutParams = (view.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height))
            .apply { this.height = height }
    }
}
