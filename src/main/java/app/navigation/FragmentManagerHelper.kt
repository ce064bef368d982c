package app.navigation

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

object FragmentManagerHelper {

    /**
     * Shows [dialog] in [host]'s child fragment manager under [tag], unless a dialog with that tag
     * is already added there.
     */
    @JvmStatic
    fun show(host: Fragment, dialog: DialogFragment, tag: String) {
        val fm = host.childFragmentManager
        if (fm.findFragmentByTag(tag) != null || fm.isStateSaved) return
        dialog.show(fm, tag)
    }
}
