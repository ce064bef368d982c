/*
 * Turns an identification response into an `AuthOutcome`. A nonzero state or a missing token
 * becomes a `Rejected` outcome carrying a localized message chosen by `errorMessageFor`. Otherwise
 * the token is decoded into `TokenData` with Moshi and returned as `Authorized`. A malformed token
 * raises an exception instead of producing an outcome.
 */
package app.signin;

import android.util.Base64;

import com.melrovio.il.R;
import com.melrovio.il.common.auth.IdentificationResponse;
import com.melrovio.il.common.auth.TokenData;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.nio.charset.Charset;
import java.util.List;

import app.resources.StringResources;

import app.util.AppUtilsKt;

import app.util2.DateFormatter;
import app.util2.ValidationResult;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import com.squareup.moshi.Moshi;

public final class IdentificationParser {
    public final StringResources stringResources;
    public final DateFormatter timeFormatter;
    public final Moshi moshi;
    public IdentificationParser(StringResources stringResources, DateFormatter timeFormatter, Moshi moshi) {
        this.stringResources = stringResources;
        this.timeFormatter = timeFormatter;
        this.moshi = moshi;
    }

    public final AuthOutcome parseIdentification(IdentificationResponse identificationResponse) throws IOException {
        // Any state other than 0 is a rejection, and the reason code picks the message.
        if (identificationResponse.state != 0) {
            String errorMessageFor = errorMessageFor(identificationResponse.reason);
            return new AuthOutcome.Rejected(new ValidationResult.Invalid(errorMessageFor));
        }
        String token = identificationResponse.token;
        if (token == null) {
            String errorMessageFor2 = errorMessageFor(identificationResponse.reason);
            return new AuthOutcome.Rejected(new ValidationResult.Invalid(errorMessageFor2));
        }
        // The token payload is the second dot-separated part, Base64-encoded JSON.
        List<String> chunks = StringsKt.split(token, new String[]{"."}, false, 0);
        // The split has no limit, so "a.b.c" yields three parts and "b" is decoded. A token with
        // no dot yields one part and fails here.
        if (chunks.size() < 2) {
            throw new InvalidObjectException("Invalid token data");
        }
        // `URL_SAFE` expects '-' and '_' in place of '+' and '/'. `Base64.decode` throws
        // `IllegalArgumentException` on bad input, which propagates out of this method.
        byte[] bytes = Base64.decode(chunks.get(1), Base64.URL_SAFE | Base64.NO_WRAP);
        Charset charset = Charsets.UTF_8;
        final String tokenJson = new String(bytes, charset);
        // `fromJson` returns null for a JSON null and throws on malformed JSON.
        TokenData tokenData = (TokenData) moshi.adapter(TokenData.class).fromJson(tokenJson);
        if (tokenData == null) {
            throw new InvalidObjectException("Invalid token payload");
        }
        // The copy keeps version, user and shardKey but replaces the last field with
        // `currentTimeSeconds()` plus 86,400 (24*60*60). For example, 1,000 becomes 87,400.
        TokenData it = tokenData.copy(tokenData.version, tokenData.user, tokenData.shardKey, Long.valueOf(AppUtilsKt.currentTimeSeconds() + 24 * 60 * 60));
        return new AuthOutcome.Authorized(token, it);
    }

    // Maps a server reason code to a localized error message.
    public final String errorMessageFor(Integer num) {
        // Starts at `errorRequest`, which stays for 40. Codes 41 to 46 map in order to
        // `errorMsgLimit`, `errorCodeLimit`, `errorResendingCode`, `errorCode`,
        // `errorNoCodeRequest` and `errorAuth`. Code 50 maps to `errorService`, and null or any
        // other code maps to the generic `error`.
        int i = R.string.errorRequest;
        if (num == null || num.intValue() != 40) {
            if (num == null || num.intValue() != 41) {
                if (num == null || num.intValue() != 42) {
                    if (num == null || num.intValue() != 43) {
                        if (num == null || num.intValue() != 44) {
                            if (num == null || num.intValue() != 45) {
                                if (num == null || num.intValue() != 46) {
                                    i = (num != null && num.intValue() == 50) ? R.string.errorService : R.string.error;
                                } else {
                                    i = R.string.errorAuth;
                                }
                            } else {
                                i = R.string.errorNoCodeRequest;
                            }
                        } else {
                            i = R.string.errorCode;
                        }
                    } else {
                        i = R.string.errorResendingCode;
                    }
                } else {
                    i = R.string.errorCodeLimit;
                }
            } else {
                i = R.string.errorMsgLimit;
            }
        }
        return stringResources.getString(i);
    }
}
