/*
 * Leaves the code screen by exiting through the parent fragment's router.
 */
package app.entercode

import app.dialog.RouterProvider

class BackNavigationAction(val fragment: EnterCodeFragment) : () -> Unit {

    override fun invoke() {
        (fragment.parentFragment as RouterProvider).provideComponent().exit()
    }
}
