package app.holder

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.cart.CartFragment
import com.github.terrakok.cicerone.androidx.Creator

/**
 * The cart screen, opened from a product's page.
 */
class Action : Creator<FragmentFactory, Fragment> {
    override fun create(argument: FragmentFactory): Fragment = CartFragment()
}
