package app.checkout;

import kotlin.jvm.internal.Intrinsics;

/**
 * [Outcome] is a result that exposes the outcome of a given operation.
 *
 * Subclasses of the outcome are a [ResultBase].
 */
public abstract class Outcome implements ResultBase, Sentinel {
    /**
     * Failure result. Equality defers to the throwable's equals, which for Throwable is identity
     * unless a subclass overrides it.
     */
    public static final class GeneralError extends Outcome {
        public final Throwable throwable;

        public GeneralError(Throwable throwable) {
            super();
            // Throws on null before the field is set, so throwable is never null and hashCode
            // cannot fail.
            Intrinsics.checkNotNullParameter(throwable, "throwable");
            this.throwable = throwable;
        }

        @Override
        public String toString() {
            return "GeneralError(" +
                    "throwable=" + throwable + ')';
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof GeneralError)) return false;
            GeneralError generalError = (GeneralError) other;
            if (!Intrinsics.areEqual(throwable, generalError.throwable))
                return false;
            return true;
        }

        @Override
        public int hashCode() {
            return throwable.hashCode();
        }
    }
    /**
     * Single shared instance. Equality is by identity, so a newly constructed one would not equal
     * Instance.
     */
    public static final class EmptyOutcome extends Outcome {
        public static final EmptyOutcome Instance;

        static {
            EmptyOutcome insta;
            insta = new EmptyOutcome();
            Instance = insta;
        }
    }
}
