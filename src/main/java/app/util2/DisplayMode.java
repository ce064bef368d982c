/*
 * Three plain constants, Default, List and Detail, with no fields or behaviour.
 */
package app.util2;

public enum DisplayMode {
    Default,
    List,
    Detail
}
