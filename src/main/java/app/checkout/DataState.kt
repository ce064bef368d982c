package app.checkout

/**
 * A finished load with data: Data holds a value, EmptyData holds none. Loading is
 * Sentinel.SentinelImpl and a failure is an Outcome; the aliases below give them the names that
 * DataState callers use.
 */
sealed class DataState<out T> : ResultBase<T>, Sentinel<T> {
    /** Loading (Sentinel.SentinelImpl). */
    typealias Loading = Sentinel.SentinelImpl
    typealias Progress = Sentinel.SentinelImpl

    /** No data (EmptyData). */
    typealias Empty = EmptyData

    /** Loading failed with the given throwable (Outcome.GeneralError). */
    typealias Error = Outcome.GeneralError

    /**
     * The value may be null. hashCode then gives 0, and equals still matches another Data
     * holding null.
     */
    class Data<out T>(data: T) : DataState<T>() {
        @JvmField
        val value: T = data

        /** The value, under the name Kotlin callers read. */
        val data: T
            get() = value

        override fun toString(): String = "Data(value=$value)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data<*>) return false
            return value == other.value
        }

        override fun hashCode(): Int = value?.hashCode() ?: 0
    }

    /**
     * Raw-typed singleton; equality is by identity, so only Instance equals Instance.
     */
    object EmptyData : DataState<Nothing>() {
        @JvmField
        val Instance: EmptyData = this
    }
}
