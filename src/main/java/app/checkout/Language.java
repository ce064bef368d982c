/*
 * Lists the supported interface languages, each with a short code and the string resource for its
 * display name. Every lookup by code goes through LanguageCompanion.findByCode, and the static
 * findByCode and fromCode both call it. It returns the first constant whose code matches, or null
 * when none does, so callers must handle null.
 */
package app.checkout;

import com.melrovio.il.R;
import kotlin.jvm.internal.Intrinsics;

public enum Language {
    Russian("ru", R.string.russian_non_translatable),
    Ukrainian("uk", R.string.ukrainian_non_translatable),
    Slovak("sk", R.string.slovak_non_translatable),
    English("en", R.string.english_non_translatable),
    Polish("pl", R.string.polish_non_translatable),
    German("de", R.string.german_non_translatable),
    French("fr", R.string.french_non_translatable),
    Spanish("es", R.string.spanish_non_translatable),
    Italian("it", R.string.italian_non_translatable);

    public static final LanguageCompanion Companion = new LanguageCompanion();
    private final String code;
    private final int languageNameRes;

    Language(String code, int languageNameRes) {
        this.code = code;
        this.languageNameRes = languageNameRes;
    }

    public final String getCode() {
        return code;
    }

    public final int getLanguageNameRes() {
        return languageNameRes;
    }

    /** Static form of Companion.findByCode, for callers that name it on the enum. */
    public static Language findByCode(String code) {
        return Companion.findByCode(code);
    }

    public static Language fromCode(String code) {
        return Companion.findByCode(code);
    }

    public static final class LanguageCompanion {
        public final Language findByCode(String code) {
            // values() returns a new array on each call, so each lookup scans all nine constants
            // from the start.
            Language[] values = values();
            Language language = null;
            for (int i = 0; i < values.length; i++) {
                // The match is an exact, case-sensitive string comparison, so "EN" or a null code
                // finds nothing and the method returns null.
                if (Intrinsics.areEqual(values[i].getCode(), code)) {
                    language = values[i];
                    break;
                }
            }
            return language;
        }
    }
}
