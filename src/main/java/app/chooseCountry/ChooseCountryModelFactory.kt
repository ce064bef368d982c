package app.chooseCountry

import androidx.lifecycle.ViewModelProvider
import com.melrovio.il.App

/**
 * Builds the CountryViewModel factory from the app component's preferences and settings cache.
 */
object ChooseCountryModelFactory : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val component = App.component
        return CountryViewModel.Factory(
            component.getPreferences(),
            component.getSettingsCache()
        )
    }
}
