/*
 * Outcomes of asking for a sign-in code: a cooldown with its delay in seconds, an error carrying a
 * `ValidationResult`, or the shared `Sent` instance once the code has gone out.
 */
package app.signin;

import app.util2.ValidationResult;

public abstract class CodeSendState {
    public static final class Cooldown extends CodeSendState {
        public final float delaySeconds;

        public Cooldown(float delaySeconds) {
            this.delaySeconds = delaySeconds;
        }
    }

    public static final class Error extends CodeSendState {
        public final ValidationResult error;

        public Error(ValidationResult error) {
            this.error = error;
        }
    }

    public static final class Sent extends CodeSendState {
        public static final Sent INSTANCE = new Sent();
    }
}
