package app.rip

import android.app.Dialog
import androidx.fragment.app.FragmentActivity

/** Back leaves an optional update screen; on a forced one it leaves the app. */
class RipDialog(
    private val fragment: RipFragment,
    private val activity: FragmentActivity,
    theme: Int,
) : Dialog(activity, theme) {
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (fragment.viewModel.stayOnScreen) activity.finish() else fragment.dismiss()
    }
}
