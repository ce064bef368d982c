package app.util2

import android.view.View

/** Java face of the snackbar helper in UiHelpersKt. */
object ViewExtensions {
    @JvmStatic
    fun showSnackbar(view: View, messageResId: Int) = app.util2.showSnackbar(view, messageResId)
}
