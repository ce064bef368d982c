/*
 * Wraps one SourceLink as a delivery option entry.
 */
package app.checkout2;

import app.product.SourceLink;

public final class DeliveryOptionItem {
    public final SourceLink option;

    public DeliveryOptionItem(SourceLink sourceLink) {
        this.option = sourceLink;
    }
}
