package ui.sizechooser

import app.checkout.Country
import app.chooseCountry.CountryRepository
import app.di.AppComponent

/** The settings the size chooser reads: the country the app is set to. */
class SizeChooserSettings(private val countries: CountryRepository) {
    fun getSettings(): Country = countries.getCurrentCountry()
}

/** The size chooser's settings, from the app's component. */
fun AppComponent.settingsRepository(): SizeChooserSettings = SizeChooserSettings(settingsCache)

/** The product is priced per size: its sizes carry their own prices. */
val com.melrovio.il.screens.productlist.Product.hasSizePrices: Boolean get() = diffPrice
