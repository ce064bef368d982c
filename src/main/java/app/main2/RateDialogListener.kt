/*
 * Handles a dialog click by opening a three-button alert dialog, unless the stored "show_rate_key"
 * preference is false; a missing key counts as true. The positive and negative buttons get
 * listeners bound to the fragment, and the neutral button's no-op listener leaves only the
 * dialog's own dismissal.
 */
package app.main2

import android.content.DialogInterface
import app.cart.ConfirmClickListener
import app.cart.NoOpClickListener
import app.ui.dialog.MaterialAlertDialogBuilder
import com.melrovio.il.R

class RateDialogListener(val fragment: MainFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (fragment.viewModel.appPreferences.prefs.getBoolean("show_rate_key", true)) {
            MaterialAlertDialogBuilder(fragment.requireContext()).apply {
                setTitle(R.string.likeWildberries)
                setMessage(R.string.rateWildberries)
                setPositiveButton(R.string.rate, ReloadClickListener(fragment, 0))
                setNegativeButton(R.string.noThanks, ConfirmClickListener(fragment, 1))
                setNeutralButton(R.string.later, NoOpClickListener.noOpC)
            }.show()
        }
    }
}
