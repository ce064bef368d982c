package app.checkout;

import kotlin.jvm.internal.Intrinsics;

/**
 * [Outcome] is a result that exposes the outcome of a given operation.
 *
 * Subclasses of the outcome are a [ResultBase].
 */
sealed class Outcome : ResultBase<Nothing>, app.checkout.Sentinel<Nothing> {
    /**
     * Failure result. Equality defers to the throwable's equals, which for Throwable is identity
     * unless a subclass overrides it.
     */
    class GeneralError(throwable: Throwable) : Outcome() {
        @JvmField
        val throwable: Throwable

        init {
            // Throws on null before the field is set, so throwable is never null and hashCode
            // cannot fail.
            Intrinsics.checkNotNullParameter(throwable, "throwable");
            this.throwable = throwable;
        }

        override fun toString(): String {
            return "GeneralError(" +
                    "throwable=" + throwable + ')';
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GeneralError) return false
            val generalError: GeneralError = other
            if (!Intrinsics.areEqual(throwable, generalError.throwable))
                return false;
            return true;
        }

        override fun hashCode(): Int {
            return throwable.hashCode();
        }
    }
    /**
     * Single shared instance. Equality is by identity, so a newly constructed one would not equal
     * Instance.
     */
    object EmptyOutcome : Outcome() {
        @JvmField
        val Instance: EmptyOutcome = this
    }

    /** The same states under the names other callers use. */
    typealias Failure = GeneralError
    typealias DefaultError = GeneralError
    typealias NetworkFailure = EmptyOutcome
    typealias NetworkError = EmptyOutcome
    typealias Data<T> = DataState.Data<T>
    typealias EmptyData = DataState.EmptyData

    companion object {
        /** The loading state, as Outcome.Sentinel. */
        val Sentinel get() = app.checkout.Sentinel.SentinelImpl
    }
}
