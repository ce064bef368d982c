package app.screens

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.order.OrderDetailedFragment
import categories.CategoriesFragment
import com.github.terrakok.cicerone.androidx.Creator
import app.pickup.PickUpPointsFragment

/**
 * Builds the fragment of a screen that takes one argument; [kind] tells which screen:
 * 1 the sub-catalog of the category [argument], 2 the details of the order [argument].
 */
open class ScreenCreator(val argument: Any?, val kind: Int) : Creator<FragmentFactory, Fragment> {
    override fun create(argument: FragmentFactory): Fragment = when (kind) {
        1 -> CategoriesFragment().apply {
            arguments = bundleOf("arg_category" to this@ScreenCreator.argument)
        }
        else -> OrderDetailedFragment().apply {
            arguments = bundleOf(OrderDetailedFragment.arg_order to this@ScreenCreator.argument)
        }
    }
}

/**
 * The order-details creator, by the name the order list uses (kind 2).
 */
class ScreenCommand(argument: Any?, kind: Int) : ScreenCreator(argument, kind)

/**
 * The delivery picker (pick-up points and courier, opened on the chosen type) for the delivery
 * date [argument] (kind 1).
 */
class Screen(val argument: String?, val kind: Int) : Creator<FragmentFactory, Fragment> {
    override fun create(argument: FragmentFactory): Fragment = PickUpPointsFragment.newInstance(this@Screen.argument)
}
