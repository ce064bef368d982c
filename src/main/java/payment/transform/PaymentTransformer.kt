package payment.transform

/**
 * The payment-side helper that the order use cases hold. Placing an order creates it on first use;
 * it carries no state.
 */
class PaymentTransformer
