package app.rip

import android.app.Dialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/**
 * Back leaves an optional update screen; a forced one (which RipFragment makes not cancelable)
 * leaves the app instead.
 */
class RipDialog(
    private val fragment: DialogFragment,
    private val activity: FragmentActivity,
    theme: Int,
) : Dialog(activity, theme) {
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (fragment.isCancelable) fragment.dismiss() else activity.finish()
    }
}
