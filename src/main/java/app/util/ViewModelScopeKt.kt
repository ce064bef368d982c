@file:JvmName("ViewModelScopeKt")

package app.util

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

/**
 * Shows the dialog in this fragment's child fragment manager, so the dialog's parentFragment is this
 * fragment (dialogs such as the size chooser report back to it).
 */
fun Fragment.showDialog(dialog: DialogFragment, tag: String) {
    dialog.show(childFragmentManager, tag)
}

fun Fragment.showFragment(dialog: DialogFragment, tag: String) = showDialog(dialog, tag)

fun Fragment.showDialogFragment(dialog: DialogFragment, tag: String) = showDialog(dialog, tag)
