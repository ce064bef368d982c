package app.checkout;

/**
 * A state of a load: loading (SentinelImpl), data (DataState) or a failure (Outcome). States that
 * carry no value are typed Sentinel<Nothing>, so they fit a Sentinel of any type.
 */
interface Sentinel<out T> {
    /**
     * Raw-typed singleton; equality is by identity, so only Instance equals Instance.
     */
    object SentinelImpl : Sentinel<Nothing> {
        @JvmField
        val Instance: SentinelImpl = this
    }

    /** The loading state (SentinelImpl) under the names callers use. */
    typealias Instance = SentinelImpl

    /** The state before anything was loaded: shown as loading (SentinelImpl), not as an empty result. */
    typealias Empty = SentinelImpl

    companion object {
        /** The loading state; a field, so Java reads it as Sentinel.Loading. */
        @JvmField
        val Loading: SentinelImpl = SentinelImpl

        @JvmStatic
        fun <T> loading(): Sentinel<T> = SentinelImpl
    }
}
