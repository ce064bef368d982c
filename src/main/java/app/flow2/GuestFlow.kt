package app.flow2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.chooseCountry.ChooseCountryFragment
import com.github.terrakok.cicerone.androidx.Creator

/**
 * The root flow before a country is chosen: the choose-country screen.
 */
object GuestFlow : Creator<FragmentFactory, Fragment> {
    override fun create(argument: FragmentFactory): Fragment = ChooseCountryFragment()
}
