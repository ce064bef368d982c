/*
 * Turns the inflated choose-country view into its generated view binding, as a function object.
 */
package app.chooseCountry

import android.view.View
import com.melrovio.il.databinding.FragmentChooseCountryBinding

object ChooseCountryBinder : (View) -> FragmentChooseCountryBinding {
    override fun invoke(v: View) = FragmentChooseCountryBinding.bind(v)
}
