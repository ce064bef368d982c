package app.chooseCountry;

import app.checkout.Country;

import app.prefs.AppPreferences;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

public final class CountryRepository {

    public final AppPreferences preferences;

    /**
     * Countries offered for selection, in display order.
     */
    public final List<Country> countries;

    public CountryRepository(AppPreferences preferences) {
        this.preferences = preferences;
        countries = CollectionsKt.listOf(new Country[]{
                Country.ARMENIA,
                Country.BELARUS,
                Country.KAZAKHSTAN,
                Country.KYRGYZSTAN,
                Country.ISRAEL,
                Country.RUSSIA,
                Country.UZBEKISTAN
        });
    }

    public final Country getCurrentCountry() {
        return findCountry(preferences.getCountryCode());
    }

    /** The chosen country (the same as {@link #getCurrentCountry()}). */
    public final Country getCountry() {
        return getCurrentCountry();
    }

    /** The chosen country (the same as {@link #getCurrentCountry()}). */
    public final Country current() {
        return getCurrentCountry();
    }

    /**
     * Looks up a country by its code, falling back to Israel when no country matches.
     */
    public final Country findCountry(String countryCode) {
        // Locale.ROOT keeps upper-casing independent of the device locale, which could otherwise
        // map letters such as i differently. A null code throws here.
        String countryCodeUpper = countryCode.toUpperCase(Locale.ROOT);
        Country found = null;
        // Searches every Country constant, not only the offered list, so a stored code outside
        // that list still resolves.
        for (Country country : Country.values()) {
            if (Objects.equals(country.getCode(), countryCodeUpper)) {
                found = country;
                break;
            }
        }
        return found == null ? Country.ISRAEL : found;
    }
}
