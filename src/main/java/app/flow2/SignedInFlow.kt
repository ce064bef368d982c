package app.flow2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.main2.MainFragment
import com.github.terrakok.cicerone.androidx.Creator

/**
 * The root flow once a country is chosen: the main screen with its tabs.
 */
object SignedInFlow : Creator<FragmentFactory, Fragment> {
    override fun create(argument: FragmentFactory): Fragment = MainFragment()
}
