/*
 * A value type for an order's header that holds a date and a description, compared field by field
 * in equals and hashed from both.
 */
package app.order;

import app.delivery.BackoffPolicyMapper;

import kotlin.jvm.internal.Intrinsics;

public final class OrderHeader {
    public final String date;
    public final String orderDescription;

    public OrderHeader(String date, String orderDescription) {
        // Only orderDescription is null-checked here; date is stored as given.
        Intrinsics.checkNotNullParameter(orderDescription, "orderDescription");
        this.date = date;
        this.orderDescription = orderDescription;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OrderHeader)) {
            return false;
        }
        OrderHeader orderHeader = (OrderHeader) obj;
        return Intrinsics.areEqual(this.date, orderHeader.date) && Intrinsics.areEqual(this.orderDescription, orderHeader.orderDescription);
    }

    @Override
    public final int hashCode() {
        // Example: date "d" and description "x" give 120 + 31 × 100 = 3220.
        return this.orderDescription.hashCode() + (this.date.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("OrderHeader(date=");
        builder.append(this.date);
        builder.append(", orderDescription=");
        // appendSuffix receives the builder, the description and the closing parenthesis.
        return BackoffPolicyMapper.appendSuffix(builder, this.orderDescription, ')');
    }
}
