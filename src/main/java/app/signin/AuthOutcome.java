/*
 * Holds the result of parsing an identification response. `Authorized` keeps the raw token with
 * its decoded `TokenData`, while `Rejected` keeps a `ValidationResult` describing why sign-in was
 * refused.
 */
package app.signin;

import com.melrovio.il.common.auth.TokenData;

import app.util2.ValidationResult;

public abstract class AuthOutcome {
    public static final class Authorized extends AuthOutcome {
        public final String token;
        public final TokenData tokenData;
        public Authorized(String token, TokenData tokenData) {
            this.token = token;
            this.tokenData = tokenData;
        }
    }

    public static final class Rejected extends AuthOutcome {
        public final ValidationResult response;
        public Rejected(ValidationResult response) {
            this.response = response;
        }
    }
}
