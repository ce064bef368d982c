/*
 * Enumerates two loading display modes, PROGRESS and BUTTON.
 */
package app.ui;

public enum LoadingMode {
    PROGRESS, BUTTON
}
