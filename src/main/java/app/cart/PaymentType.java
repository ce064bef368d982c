/*
 * Payment methods; SavePaymentTypeAction persists a constant's name() string.
 */
package app.cart;

public enum PaymentType {
    GOOGLE_PAY,
    CARD
}
