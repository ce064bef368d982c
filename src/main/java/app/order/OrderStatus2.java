/*
 * Lists an order's payment states, each with a fixed numeric id from 1 to 5 in declaration order.
 */
package app.order;

public enum OrderStatus2 {
    NOT_PAID(1),
    PAYMENT_PROCESSING(2),
    PAYMENT_ERROR(3),
    PAID_FOR(4),
    REFUND_PAYMENT(5);
    
    private final int id;

    private OrderStatus2(int i) {
        this.id = i;
    }

    public final int getId() {
        return this.id;
    }
}
