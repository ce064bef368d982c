/*
 * Models the states of a Google Pay flow as a closed set of subclasses: the shared `Idle`
 * instance, a readiness check result, a completed payment response, or a failure carrying a
 * `GooglePayError`. Each subclass that holds data defines value equality over its single field, so
 * two states with the same content compare equal and hash alike.
 */
package app.googlepay.state;

import com.melrovio.il.googlePay.model.response.GPPaymentResponse;

import kotlin.jvm.internal.Intrinsics;

public abstract class GooglePayState {

    public static final class Idle extends GooglePayState {
        /**
         * `Idle` keeps `Object` identity equality, so checks should compare against this shared
         * instance.
         */
        public static final Idle INSTANCE = new Idle();
    }

    public static final class Readiness extends GooglePayState {
        public final boolean isReady;

        public Readiness(boolean isReady) {
            this.isReady = isReady;
        }

        @Override
        public final String toString() {
            return new StringBuilder("Readiness(isReady=").append(isReady).append(')').toString();
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Readiness)) return false;
            Readiness readiness = (Readiness) other;
            return isReady == readiness.isReady;
        }

        @Override
        public final int hashCode() {
            // The hash is 1 when ready and 0 otherwise, which agrees with `equals` on the one
            // flag.
            return isReady ? 1 : 0;
        }
    }

    public static final class Success extends GooglePayState {
        public final GPPaymentResponse paymentResponse;

        public Success(GPPaymentResponse paymentResponse) {
            this.paymentResponse = paymentResponse;
        }

        @Override
        public final String toString() {
            return new StringBuilder("Success(paymentResponse=").append(paymentResponse).append(')').toString();
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Success)) return false;
            Success success = (Success) other;
            if (!Intrinsics.areEqual(paymentResponse, success.paymentResponse)) return false;
            return true;
        }

        @Override
        public final int hashCode() {
            // `equals` compares through the null-safe `Intrinsics.areEqual`, but this line
            // dereferences `paymentResponse`, so hashing needs a non-null response.
            return paymentResponse.hashCode();
        }
    }

    public static final class Failure extends GooglePayState {
        public final GooglePayError error;

        public Failure(GooglePayError error) {
            this.error = error;
        }

        @Override
        public final String toString() {
            return new StringBuilder("Error(error=").append(error).append(')').toString();
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Failure)) return false;
            Failure failure = (Failure) other;
            // Enum constants are singletons, so reference comparison gives value equality.
            return error == failure.error;
        }

        @Override
        public final int hashCode() {
            // Enum `hashCode` is identity-based, so the number can differ between runs.
            return error.hashCode();
        }
    }
}
