package app.cart

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.main2.Tab
import com.github.terrakok.cicerone.androidx.Creator
import com.github.terrakok.cicerone.androidx.FragmentScreen

/** The catalog, the shop tab's first screen: where the empty cart's "go to shop" leads. */
typealias CatalogFragment = categories.CategoriesFragment

/** Where a paid order is listed: the profile tab, with the account's orders. */
typealias OrderListFragment = profile.ProfileFragment

/**
 * Opens the screen [T]: a tab's own first screen by selecting that tab, any other screen on the
 * cart tab's stack with the [arguments] given.
 */
inline fun <reified T : Fragment> CartFragment.navigateTo(noinline arguments: Bundle.() -> Unit = {}) =
    navigateTo(T::class.java, Bundle().apply(arguments))

fun CartFragment.navigateTo(screen: Class<out Fragment>, arguments: Bundle) {
    when (screen) {
        CatalogFragment::class.java -> viewModel.tabNavigator.selectTab(Tab.SHOP)
        OrderListFragment::class.java -> viewModel.tabNavigator.selectTab(Tab.PROFILE)
        else -> viewModel.tabsRouter.navigateTo(
            FragmentScreen(null, true, Creator { _ ->
                screen.getDeclaredConstructor().newInstance().apply { this.arguments = arguments }
            })
        )
    }
}

/** Shows this dialog while [show] holds, dismisses it otherwise. */
fun Dialog.showOrDismiss(show: Boolean) {
    if (show) show() else dismiss()
}
