package app.checkout;

import kotlin.jvm.internal.Intrinsics;

public abstract class DataState<T> implements ResultBase<T>, Sentinel<T> {
    /** Loading, as a DataState (Progress.Instance). */
    public static final Progress Loading = Progress.Instance;
    /** No data (EmptyData.Instance). */
    public static final EmptyData Empty = EmptyData.Instance;

    /** Raw-typed singleton for "loading"; equality is by identity. */
    public static final class Progress extends DataState {
        public static final Progress Instance = new Progress();

        @Override
        public String toString() {
            return "Progress";
        }
    }

    /** Loading failed with the given throwable. */
    public static final class Error<T> extends DataState<T> {
        public final Throwable throwable;

        public Error(Throwable throwable) {
            super();
            Intrinsics.checkNotNullParameter(throwable, "throwable");
            this.throwable = throwable;
        }

        @Override
        public String toString() {
            return "Error(throwable=" + throwable + ')';
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Error)) return false;
            return Intrinsics.areEqual(throwable, ((Error) other).throwable);
        }

        @Override
        public int hashCode() {
            return throwable.hashCode();
        }
    }

    public static final class Data<T> extends DataState<T> {
        public final T value;

        /**
         * The value may be null. hashCode then gives 0, and equals still matches another Data
         * holding null.
         */
        public Data(T value) {
            super();
            this.value = value;
        }

        @Override
        public String toString() {
            return "Data(value=" + value + ')';
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Data)) return false;
            Data data = (Data) other;
            if (!Intrinsics.areEqual(value, data.value)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return value == null ? 0 : value.hashCode();
        }
    }
    /**
     * Raw-typed singleton; equality is by identity, so only Instance equals Instance.
     */
    public static final class EmptyData extends DataState {
        public static final EmptyData Instance;

        static {
            EmptyData insta;
            insta = new EmptyData();
            Instance = insta;
        }
    }
}
