/*
 * Defines the served countries and what the checkout reads from each one. The constructor derives
 * every stored value from six arguments: the code, a name resource, the capital, a currency code,
 * a restricted flag and the phone formats and languages. Most methods are aliases that return the
 * same few fields under different names. The private restricted flag alone decides the delivery
 * services and every feature predicate, so all those predicates agree for any one country.
 */
package app.checkout;

import com.melrovio.il.R;
import com.melrovio.il.data.Coordinates;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import payment.DeliveryService;

/**
 * The countries the shop serves. Each joins its capital (City), its currency (CurrencyCode), its
 * phone formats (PhoneFormat) and the app languages offered there (Language).
 *
 * "Restricted" countries are served through the pick-up point network: delivery is chosen on the
 * map (pick-up point or courier to a map address), the saved default card is used, sign-in goes by
 * SMS, and orders carry a tracking QR code. All others fill an address form, pay by a new card and
 * sign in by e-mail.
 */
public enum Country {
    /**
     * Constructor arguments are, in order: code, name resource, capital, currency, restricted
     * flag, phone formats, then one or more languages. Declaration order sets ordinal() and
     * values() order, so inserting or moving a constant shifts both.
     */
    UZBEKISTAN("UZ", R.string.country_uzbekistan, City.Tashkent, CurrencyCode.UZS, true, new PhoneFormat[]{PhoneFormat.Uzbekistan}, Language.Russian, Language.English),
    KYRGYZSTAN("KG", R.string.country_kyrgyzstan, City.Bishkek, CurrencyCode.KGS, true, new PhoneFormat[]{PhoneFormat.Kyrgyzian}, Language.Russian, Language.English),
    ARMENIA("AM", R.string.country_armenia, City.Yerevan, CurrencyCode.AMD, true, new PhoneFormat[]{PhoneFormat.Armenian}, Language.Russian, Language.English),
    BELARUS("BY", R.string.country_belarus, City.Minsk, CurrencyCode.BYN, true, new PhoneFormat[]{PhoneFormat.Belorussian}, Language.Russian, Language.English),
    CYPRUS("CY", R.string.country_cyprus, City.Nicosia, CurrencyCode.EUR, false, new PhoneFormat[]{PhoneFormat.Cyprus}, Language.English, Language.Russian),
    ESTONIA("EE", R.string.country_estonia, City.Tallinn, CurrencyCode.EUR, false, new PhoneFormat[]{PhoneFormat.Estonian}, Language.English, Language.Russian),
    FRANCE("FR", R.string.country_france, City.Paris, CurrencyCode.EUR, false, new PhoneFormat[]{PhoneFormat.Franch}, Language.French, Language.English),
    GERMANY("DE", R.string.country_germany, City.Berlin, CurrencyCode.EUR, false, new PhoneFormat[]{PhoneFormat.German}, Language.German, Language.English),
    ITALY("IT", R.string.country_italy, City.Rome, CurrencyCode.EUR, false, new PhoneFormat[]{PhoneFormat.Italian}, Language.Italian, Language.English),
    KAZAKHSTAN("KZ", R.string.country_kazakhstan, City.NurSultan, CurrencyCode.KZT, true, new PhoneFormat[]{PhoneFormat.Kazakhstan}, Language.Russian, Language.English),
    ISRAEL("IL", R.string.country_israel, City.Jerusalem, CurrencyCode.USD, false, new PhoneFormat[]{PhoneFormat.Israelian}, Language.English, Language.Russian),
    LATVIA("LV", R.string.country_latvia, City.Riga, CurrencyCode.EUR, false, new PhoneFormat[]{PhoneFormat.Latvian}, Language.English, Language.Russian),
    LITHUANIA("LT", R.string.country_lithuania, City.Vilnius, CurrencyCode.EUR, false, new PhoneFormat[]{PhoneFormat.Lithuanian}, Language.English, Language.Russian),
    MOLDOVA("MD", R.string.country_moldova, City.Chisinau, CurrencyCode.MDL, false, new PhoneFormat[]{PhoneFormat.Moldavian}, Language.Russian, Language.English),
    POLAND("PL", R.string.country_poland, City.Warsaw, CurrencyCode.PLN, false, new PhoneFormat[]{PhoneFormat.Polish}, Language.Polish, Language.English),
    RUSSIA("RU", R.string.country_russia, City.Moscow, CurrencyCode.RUB, true, new PhoneFormat[]{PhoneFormat.Russian}, Language.Russian, Language.English),
    SLOVAKIA("SK", R.string.country_slovakia, City.Bratislava, CurrencyCode.EUR, false, new PhoneFormat[]{PhoneFormat.Slovakian}, Language.Slovak, Language.English),
    SPAIN("ES", R.string.country_spain, City.Madrid, CurrencyCode.EUR, false, new PhoneFormat[]{PhoneFormat.Spain}, Language.Spanish, Language.English),
    /**
     * Only one language is passed here, so languages holds a single entry.
     */
    TURKEY("TR", R.string.country_turkey, City.Ankara, CurrencyCode.USD, false, new PhoneFormat[]{PhoneFormat.Turkish}, Language.English),
    USA("US", R.string.country_usa, City.Washington, CurrencyCode.USD, false, new PhoneFormat[]{PhoneFormat.USA}, Language.English),
    UAE("AE", R.string.country_uae, City.Dubai, CurrencyCode.USD, false, new PhoneFormat[]{PhoneFormat.UAE}, Language.English),
    UK("GB", R.string.country_uk, City.London, CurrencyCode.GBP, false, new PhoneFormat[]{PhoneFormat.UK}, Language.English);

    /** Currency codes as the order and analytics services take them. */
    public static final class Settings {
        /**
         * Both fields get the same currency code name, for example "RUB" for Russia.
         */
        public final String currency;
        public final String currencyName;

        public Settings(String currency, String currencyName) {
            this.currency = currency;
            this.currencyName = currencyName;
        }
    }

    /** Upper-case ISO 3166-1 alpha-2 code, as stored in the preferences. */
    public final String code;
    /** The same code; the order services send it lower-cased. */
    public final String countryCode;
    /** Lower-case code, the locale parameter of the catalog and search services. */
    public final String locale;
    public final int nameRes;
    public final City capital;
    public final Coordinates coordinates;
    /**
     * currency and priceInfo point to the same Currency object.
     */
    public final CurrencyCode currencyCodeValue;
    public final Currency currency;
    public final Currency priceInfo;
    public final Settings currencyInfo;
    public final List<PhoneFormat> phoneFormats;
    public final List<Language> languages;
    /**
     * Private so that only the predicates below expose it.
     */
    private final boolean restricted;

    /**
     * The phone format array and the language varargs array are wrapped in unmodifiable list
     * views, so adding to or removing from phoneFormats or languages throws
     * UnsupportedOperationException.
     */
    Country(String code, int nameRes, City capital, CurrencyCode currencyCode, boolean restricted, PhoneFormat[] phoneFormats, Language... languages) {
        this.code = code;
        this.countryCode = code;
        // Lower-casing with Locale.ROOT keeps the result independent of the device locale. Under a
        // Turkish default locale, "IT".toLowerCase() would give a dotless ı instead of "it".
        this.locale = code.toLowerCase(Locale.ROOT);
        this.nameRes = nameRes;
        this.capital = capital;
        // Coordinates are read once from the capital here. A capital whose coordinates changed
        // later would not be reflected in this field.
        this.coordinates = capital.getCoordinates();
        this.currencyCodeValue = currencyCode;
        this.currency = currencyCode.getCurrency();
        this.priceInfo = this.currency;
        // Settings is built from the currency code's enum name, so currencyCode() and
        // currencyName() return the same string.
        this.currencyInfo = new Settings(currencyCode.name(), currencyCode.name());
        this.restricted = restricted;
        this.phoneFormats = Collections.unmodifiableList(Arrays.asList(phoneFormats));
        this.languages = Collections.unmodifiableList(Arrays.asList(languages));
    }

    /**
     * getCode, code and getCountryCode all return the same upper-case value. Only getLocale
     * returns the lower-case form.
     */
    public final String getCode() {
        return code;
    }

    public final String code() {
        return code;
    }

    public final String getCountryCode() {
        return countryCode;
    }

    public final String getLocale() {
        return locale;
    }

    /** The payment region; its code is the country code. */
    public final Country region() {
        return this;
    }

    /**
     * getNameRes, nameRes, getCountryNameId and getTitle all return the one string resource id
     * given to the constructor.
     */
    public final int getNameRes() {
        return nameRes;
    }

    public final int nameRes() {
        return nameRes;
    }

    public final int getCountryNameId() {
        return nameRes;
    }

    public final int getTitle() {
        return nameRes;
    }

    /**
     * Every country returns the same drawable.
     */
    public final int getFlagRes() {
        return R.drawable.ic_country_flag;
    }

    /** The country's name in English, as the address form shows it. */
    public final String getDisplayName() {
        // Builds a locale with only a region set and asks for its English name. For example, "DE"
        // gives "Germany" whatever the device language is.
        return new Locale("", code).getDisplayCountry(Locale.ENGLISH);
    }

    public final City getLocation() {
        return capital;
    }

    public final City defaultLocation() {
        return capital;
    }

    public final City getCapital() {
        return capital;
    }

    public final Coordinates getCoordinates() {
        return coordinates;
    }

    public final Currency getCurrency() {
        return currency;
    }

    public final Currency currency() {
        return currency;
    }

    public final Currency currencySymbol() {
        return currency;
    }

    /**
     * Returns the Currency object, while priceInfo() of the same name returns Settings. Callers
     * get different types from the two.
     */
    public final Currency getPriceInfo() {
        return currency;
    }

    /** ISO 4217 code of the currency, e.g. "RUB". */
    public final String currencyCode() {
        return currencyInfo.currency;
    }

    public final String currencyName() {
        return currencyInfo.currencyName;
    }

    public final Settings getSettings() {
        return currencyInfo;
    }

    public final Settings priceInfo() {
        return currencyInfo;
    }

    public final Settings getCurrencyInfo() {
        return currencyInfo;
    }

    public final List<PhoneFormat> getPhoneFormats() {
        return phoneFormats;
    }

    public final List<Language> getLanguages() {
        return languages;
    }

    public final List<Language> availableLanguages() {
        return languages;
    }

    /** Merchant account that payments for this country are made to. */
    public final String merchantId() {
        // The lower-case locale is appended to a fixed prefix, so each country's merchant id
        // differs only in its last two letters.
        return "melrovio-" + locale;
    }

    /** The shop's web site for this country; paths such as /services/terms are appended. */
    public final String getBaseUrl() {
        // Israel has its own site and every other country shares the second one. getPolicyUrl
        // below builds on whichever is chosen.
        return this == ISRAEL ? "https://store-il.example" : "https://store-intl.example";
    }

    public final String getPolicyUrl() {
        return getBaseUrl() + "/services/privacy";
    }

    /** Support address shown by the profile's contact item. */
    public final String getContactInfo() {
        return this == ISRAEL ? "support@store-il.example" : "support@store-intl.example";
    }

    public final List<DeliveryService> deliveryServices() {
        // Restricted countries get the pick-up point and courier services, all others get DHL and
        // MEEST. A new fixed-size list is returned on each call.
        return restricted
                ? Arrays.asList(DeliveryService.WB_PICK_POINT, DeliveryService.WB_COURIER)
                : Arrays.asList(DeliveryService.DHL, DeliveryService.MEEST);
    }

    /**
     * Compares by identity, which is reliable for enum constants.
     */
    public final boolean isRussia() {
        return this == RUSSIA;
    }

    /** Hebrew and Arabic are written right to left. */
    public final boolean isRTL() {
        // Decided by the constant itself, not by the languages list.
        return this == ISRAEL || this == UAE;
    }

    public final boolean isRestricted() {
        return restricted;
    }

    /**
     * This and every predicate down to supportsPersonalFeatures return the restricted flag
     * unchanged. To turn one feature on or off for a country on its own, that predicate needs its
     * own field. Changing the flag changes all of them at once.
     */
    public final boolean isDomestic() {
        return restricted;
    }

    public final boolean isCardsRestricted() {
        return restricted;
    }

    public final boolean usesPickUp() {
        return restricted;
    }

    public final boolean isPickUpAvailable() {
        return restricted;
    }

    public final boolean isCourierAvailable() {
        return restricted;
    }

    public final boolean isDeliveryAvailable() {
        return restricted;
    }

    public final boolean isDeliveryEnabled() {
        return restricted;
    }

    public final boolean usesOrderV5() {
        return restricted;
    }

    public final boolean hasOrderTracking() {
        return restricted;
    }

    public final boolean supportsSms() {
        return restricted;
    }

    /**
     * Validators.validateEmail returns Valid at once when this is true. Restricted countries
     * therefore never require or check an e-mail address.
     */
    public final boolean hidesEmail() {
        return restricted;
    }

    /**
     * For example, RUSSIA passes true and so has discounts and client sale shown, while FRANCE
     * passes false and has neither.
     */
    public final boolean isDiscountEnabled() {
        return restricted;
    }

    public final boolean showsClientSale() {
        return restricted;
    }

    /**
     * Like the predicates above, this follows the restricted flag, so personal features are
     * available exactly in the countries that use pick-up delivery.
     */
    public final boolean supportsPersonalFeatures() {
        return restricted;
    }
}
