package app.signin;

import app.util2.ValidationResult;

/**
 * Result of a sign-in step: a message to show, or a failed validation result.
 */
public abstract class SignInOutcome {
    public static final class Message extends SignInOutcome {
        public final String message;

        public Message(String message) {
            this.message = message;
        }

        /** The captcha page address (the sign-in screen reads the message as its data). */
        public String getData() {
            return message;
        }
    }

    public static final class Failed extends SignInOutcome {
        public final ValidationResult response;

        public Failed(ValidationResult response) {
            this.response = response;
        }
    }
}
