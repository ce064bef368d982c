package app.checkout;

public interface Sentinel<T> {
    /** The loading state (SentinelImpl.Instance) under the names callers use. */
    SentinelImpl Instance = SentinelImpl.Instance;
    SentinelImpl Loading = SentinelImpl.Instance;
    /** The empty result (DataState.EmptyData.Instance). */
    DataState.EmptyData Empty = DataState.EmptyData.Instance;

    @SuppressWarnings("unchecked")
    static <T> Sentinel<T> loading() {
        return (Sentinel<T>) SentinelImpl.Instance;
    }

    /**
     * Raw-typed singleton; equality is by identity, so only Instance equals Instance.
     */
    public static final class SentinelImpl implements Sentinel {
        public static final SentinelImpl Instance;

        static {
            SentinelImpl insta;
            insta = new SentinelImpl();
            Instance = insta;
        }

        public static final SentinelImpl INSTANCE = Instance;
    }
}
