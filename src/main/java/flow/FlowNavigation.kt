package flow

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.signin.SignInFragment
import com.github.terrakok.cicerone.androidx.Creator

/**
 * The sign-in screen, opened when a guest confirms that they want to sign in to go on.
 */
class FlowNavigation private constructor() : Creator<FragmentFactory, Fragment> {
    override fun create(argument: FragmentFactory): Fragment = SignInFragment()

    companion object {
        @JvmField
        val Instance = FlowNavigation()
    }
}
