package profile

import app.checkout.Country
import app.chooseCountry.CountryRepository

/** The country the shop runs for, under the name the profile flow reads. */
fun CountryRepository.getCountry(): Country = getCurrentCountry()
