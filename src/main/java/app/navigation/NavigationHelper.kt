package app.navigation

import androidx.fragment.app.Fragment
import app.dialog.ComponentProvider

object NavigationHelper {

    /**
     * Leaves [fragment]'s screen: through the router of the nearest parent fragment or activity
     * that provides one, else by popping the fragment's own back stack.
     */
    @JvmStatic
    fun goBack(fragment: Fragment) {
        var parent = fragment.parentFragment
        while (parent != null) {
            if (parent is ComponentProvider) {
                parent.provideComponent().exit()
                return
            }
            parent = parent.parentFragment
        }
        val activity = fragment.activity
        if (activity is ComponentProvider) {
            activity.provideComponent().exit()
        } else {
            fragment.parentFragmentManager.popBackStack()
        }
    }
}
