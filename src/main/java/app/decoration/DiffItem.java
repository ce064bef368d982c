package app.decoration;

/**
 * Contract for list content. DelegateItem implements it and also requires its content to implement
 * it.
 */
public interface DiffItem {
    /** Same contents; by default, equal. */
    default boolean isSameAs(Object obj) {
        return equals(obj);
    }

    /** Identifies the row across updates; by default, the class name (one row of each kind). */
    default String getDiffId() {
        return getClass().getName();
    }
}
