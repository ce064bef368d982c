/*
 * Enum with exactly two constants, SMALL and FULL, and no fields or behavior.
 */
package app.qrcode;

public enum QrCodeSize {
    SMALL, FULL;

    QrCodeSize() {
    }
}
