package app.flow2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.signin.SignInFragment
import com.github.terrakok.cicerone.androidx.Creator

/**
 * The sign-in screen, opened from the profile.
 */
object TargetScreen : Creator<FragmentFactory, Fragment> {
    override fun create(argument: FragmentFactory): Fragment = SignInFragment()
}
