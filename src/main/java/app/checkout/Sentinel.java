package app.checkout;

public interface Sentinel<T> {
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
    }
}
