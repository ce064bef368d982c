/*
 * Footer states; the adapter binds by ordinal, so LOADER must stay first.
 */
package productlist;

public enum FooterType {
    LOADER,
    RETRY,
}
