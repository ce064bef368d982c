/*
 * Models a validation outcome: the Valid singleton for success, or an Invalid under the abstract
 * Error branch that carries the message to display. Callers tell the outcomes apart by type.
 */
package app.util2;

import kotlin.jvm.internal.Intrinsics;

public abstract class ValidationResult {

    /** A failed validation, as the checkout forms test for it; Invalid is the one kind. */
    public abstract static class Error extends ValidationResult {
    }

    public static final class Invalid extends Error {
        public final String errorMessage;

        public Invalid(String str) {
            Intrinsics.checkNotNullParameter(str, "errorMessage");
            this.errorMessage = str;
        }

        /** The message to show; Kotlin callers read it as `message`. */
        public final String getMessage() {
            return this.errorMessage;
        }

        /**
         * Two Invalid results are equal exactly when their messages are equal, and hashCode hashes
         * that same message, so they behave as values in sets and maps.
         */
        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Invalid)) {
                return false;
            }
            Invalid invalid = (Invalid) obj;
            return Intrinsics.areEqual(this.errorMessage, invalid.errorMessage);
        }

        @Override
        public final int hashCode() {
            return this.errorMessage.hashCode();
        }

        @Override
        public final String toString() {
            return app.util.ToStringBuilders.appendAndBuild(new StringBuilder("Invalid(errorMessage="), this.errorMessage, ')');
        }
    }

    public static final class Valid extends ValidationResult {
        /**
         * Valid holds no data, so one shared instance serves every success.
         */
        public static final Valid INSTANCE = new Valid();
    }
}
