package app.cart

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.main2.Tab
import com.github.terrakok.cicerone.androidx.Creator
import com.github.terrakok.cicerone.androidx.FragmentScreen

/** Destination of the empty cart's "go to shop": the catalog, the shop tab's first screen. */
abstract class CatalogFragment private constructor()

/** Destination after a paid order: the placed orders, listed in the profile tab. */
abstract class OrderListFragment private constructor()

/**
 * Opens the screen [T]: the catalog and the order list by selecting their tab, any other fragment
 * class on the cart tab's stack with the [arguments] given.
 */
inline fun <reified T : Any> CartFragment.navigateTo(noinline arguments: Bundle.() -> Unit = {}) =
    navigateTo(T::class.java, Bundle().apply(arguments))

fun CartFragment.navigateTo(screen: Class<*>, arguments: Bundle) {
    when {
        screen == CatalogFragment::class.java -> viewModel.tabNavigator.selectTab(Tab.SHOP)
        screen == OrderListFragment::class.java -> viewModel.tabNavigator.selectTab(Tab.PROFILE)
        Fragment::class.java.isAssignableFrom(screen) -> viewModel.tabsRouter.navigateTo(
            FragmentScreen(null, true, Creator { _ ->
                (screen.getDeclaredConstructor().newInstance() as Fragment).apply { this.arguments = arguments }
            })
        )
        else -> throw IllegalArgumentException("not a screen: ${screen.name}")
    }
}

/** Shows this dialog while [show] holds, dismisses it otherwise. */
fun Dialog.showOrDismiss(show: Boolean) {
    if (show) show() else dismiss()
}
