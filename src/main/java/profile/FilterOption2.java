package profile;

/**
 * All and Clear are single shared instances; Custom is created per use and carries a discount
 * string.
 */
public abstract class FilterOption2 {

    public final static class All extends profile.FilterOption2 {
        public static final profile.FilterOption2.All INSTANCE = new profile.FilterOption2.All();
        /** The same instance, under the name Kotlin callers read. */
        public static final profile.FilterOption2.All instance = INSTANCE;
    }

    public final static class Clear extends profile.FilterOption2 {
        public static final profile.FilterOption2.Clear INSTANCE = new profile.FilterOption2.Clear();
        /** The same instance, under the name Kotlin callers read. */
        public static final profile.FilterOption2.Clear instance = INSTANCE;
    }

    public final static class Custom extends profile.FilterOption2 {
        public final String discount;

        public Custom(String discount) {
            super();
            this.discount = discount;
        }
    }
}
