package app.decoration;

/**
 * Contract for list content. DelegateItem implements it and also requires its content to implement
 * it.
 */
public interface DiffItem {
    boolean isSameAs(Object obj);

    String getDiffId();
}
