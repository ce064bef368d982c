package app.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/**
 * A dialog screen (the loyalty QR code): setupWindow stretches the dialog window over the screen
 * width with no frame of its own; setupViewBinding hands the created view to subclasses that bind it.
 */
abstract class BaseDialogFragment(layoutId: Int = 0) : DialogFragment(layoutId) {

    open fun setupWindow(view: View) {
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /** Bindings are built lazily on first read; subclasses that bind eagerly override this. */
    open fun setupViewBinding(view: View) {}
}
