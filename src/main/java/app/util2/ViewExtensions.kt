package app.util2

import android.view.View

/**
 * Java entry point for the view helpers of this package.
 */
object ViewExtensions {

    /**
     * Shows the string [resId] in a snackbar on [view].
     */
    @JvmStatic
    fun showSnackbar(view: View, resId: Int) {
        app.util2.showSnackbar(view, resId)
    }
}
