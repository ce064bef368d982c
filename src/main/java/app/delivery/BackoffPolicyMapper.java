/*
 * Groups two unrelated helpers. One is a Cicerone creator that returns a new FavoritesFragment.
 * The others are static conversions between the backoff policy names LINEAR and EXPONENTIAL and
 * the integer codes 1 and 2.
 */
package app.delivery;

import app.favorites.FavoritesFragment;
import com.github.terrakok.cicerone.androidx.Creator;

import java.util.Objects;

public final class BackoffPolicyMapper implements Creator {
    public static final BackoffPolicyMapper INSTANCE = new BackoffPolicyMapper();

    @Override
    public Object create(Object argument) {
        return new FavoritesFragment();
    }

    /**
     * Names match exactly and case-sensitively, so "linear" throws IllegalArgumentException, and a
     * null name throws NullPointerException.
     */
    public static int nameToPolicy(String name) {
        Objects.requireNonNull(name, "Name is null");

        if (name.equals("LINEAR")) return 1;
        if (name.equals("EXPONENTIAL")) return 2;

        throw new IllegalArgumentException(
                "No enum constant com.evernote.android.job.patched.internal.JobRequest.BackoffPolicy.".concat(name)
        );
    }

    /**
     * Returns the whole builder contents, not only the appended part; a builder holding "a" with
     * value "b" and ';' gives "ab;".
     */
    public static String appendSuffix(StringBuilder sb, String value, char c) {
        sb.append(value);
        sb.append(c);
        return sb.toString();
    }

    public static String policyToName(int policy) {

         switch(policy) {

            case 1:
               return "LINEAR";
            case 2:
               return "EXPONENTIAL";

            default:
               // Any code other than 1 or 2 raises a NullPointerException, because throwing null
               // does so.
               throw null;

        }

    }
}
