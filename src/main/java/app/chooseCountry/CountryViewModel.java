/*
 * Holds the state for the country-choice screen: the preferences, the country list taken from
 * CountryRepository, and a SingleLiveEvent for one-off notifications. The nested Factory lets
 * ViewModelProvider build it with these two dependencies.
 */
package app.chooseCountry;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.checkout.Country;

import app.prefs.AppPreferences;

import app.livedata.SingleLiveEvent;

import java.util.List;

import kotlin.Unit;

public final class CountryViewModel extends ViewModel {

    public final AppPreferences preferences;

    public final List<Country> countries;

    public final SingleLiveEvent<Unit> events;

    public CountryViewModel(AppPreferences preferences, CountryRepository countryInfoProvider) {
        super();
        this.preferences = preferences;
        // Uses the repository's list as it is, so the display order is the same.
        countries = countryInfoProvider.countries;
        events = new SingleLiveEvent<>();
    }

    public static final class Factory extends ViewModelProvider.NewInstanceFactory {

        public final AppPreferences appPreferences;
        public final CountryRepository countryInfoProvider;

        public Factory(AppPreferences appPreferences, CountryRepository countryInfoProvider) {
            super();
            this.appPreferences = appPreferences;
            this.countryInfoProvider = countryInfoProvider;
        }

        @Override
        @SuppressWarnings("unchecked")
        public final <T extends ViewModel> T create(Class<T> modelClass) {
            // Ignores modelClass and always builds a CountryViewModel. Asking this factory for any
            // other type fails with a ClassCastException where the result is used.
            return (T) new CountryViewModel(appPreferences, countryInfoProvider);
        }
    }

}
