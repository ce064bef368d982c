@file:JvmName("ProductDetailStatesKt")
@file:JvmMultifileClass

package app.productdetail

import app.checkout.Country
import app.chooseCountry.CountryRepository

/** The country the app is set to, as the card's factory reads it. */
val CountryRepository.country: Country get() = getCurrentCountry()

/** Navigation of the card as its observer asks for it: up means leaving the card. */
class CardNavigation(private val fragment: ProductDetailFragment) {
    fun navigateUp(): Boolean {
        fragment.viewModel.closeScreen()
        return true
    }
}

fun ProductDetailFragment.findNavController(): CardNavigation = CardNavigation(this)
