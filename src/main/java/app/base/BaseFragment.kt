package app.base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import com.melrovio.il.R

/**
 * A screen shown as a full-screen dialog over the current one (delivery details, address
 * search). close() dismisses it; setupToolbar wires a toolbar's back button to close().
 */
abstract class BaseFragment(layoutId: Int = 0) : DialogFragment(layoutId) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreenNoPadding)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /** The view's toolbar (id toolbar), if it has one, closes the screen from its back button. */
    open fun setupToolbar(view: View) {
        view.findViewById<Toolbar?>(R.id.toolbar)?.setNavigationOnClickListener { close() }
    }

    open fun close() {
        dismissAllowingStateLoss()
    }
}
