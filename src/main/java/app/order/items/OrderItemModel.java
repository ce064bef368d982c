/*
 * Defines the two kinds of row the order list shows: a footer with an optional delivery text, and
 * a shipment with title, country, tracking data and products. Both implement DiffItem, where
 * getDiffId gives the matching key and isSameAs compares full content, and OrderItemDiffCallback
 * uses both. All fields are final, and equals, hashCode and toString cover every field, so equal
 * content means equal objects.
 */
package app.order.items;

import java.util.List;


import app.util.ToStringBuilders;

import app.checkout.Country;

import app.decoration.DiffItem;

import kotlin.jvm.internal.Intrinsics;

public abstract class OrderItemModel implements DiffItem {
    public static final class FooterModel extends OrderItemModel {
        public final String delivery;

        public FooterModel(String str) {
            this.delivery = str;
        }

        @Override
        public final String getDiffId() {
            // A constant id, so any two footers count as the same row, and only their delivery
            // text decides whether the row rebinds.
            return "order-footer";
        }

        @Override
        public final boolean isSameAs(Object obj) {
            return obj instanceof FooterModel ? Intrinsics.areEqual(this, obj) : false;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof FooterModel)) {
                return false;
            }
            FooterModel footerModel = (FooterModel) obj;
            // A null-safe compare, so two null deliveries are equal.
            return Intrinsics.areEqual(this.delivery, footerModel.delivery);
        }

        @Override
        public final int hashCode() {
            String str = this.delivery;
            if (str != null) {
                return str.hashCode();
            }
            // A null delivery hashes to 0, which agrees with equals treating two nulls as equal.
            return 0;
        }

        public String toString() {
            return ToStringBuilders.appendAndBuild(new StringBuilder("OrderFooterModel(delivery="), this.delivery, ')');
        }
    }

    public static final class ShipmentModel extends OrderItemModel {
        public final Country country;
        public final List<OrderProductModel> products;
        public final String title;
        public final String trackUrl;
        public final String trackingNumber;

        /**
         * title and country must be non-null, while the tracking number, track URL and products
         * are stored without checks.
         */
        public ShipmentModel(String str, Country country, String str2, String str3, List<OrderProductModel> list) {
            Intrinsics.checkNotNullParameter(str, "title");
            Intrinsics.checkNotNullParameter(country, "country");
            this.title = str;
            this.country = country;
            this.trackingNumber = str2;
            this.trackUrl = str3;
            this.products = list;
        }

        @Override
        public String getDiffId() {
            // Keyed by title alone, so two shipments with the same title are the same row to the
            // differ. Example: the title "A" gives "shipment-A".
            return Intrinsics.stringPlus("shipment-", this.title);
        }

        @Override
        public boolean isSameAs(Object obj) {
            return obj instanceof ShipmentModel ? Intrinsics.areEqual(this, obj) : false;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ShipmentModel)) {
                return false;
            }
            ShipmentModel shipmentModel = (ShipmentModel) obj;
            // country is compared by reference with !=. The other fields use null-safe equals, and
            // products uses the list's own equals.
            if (!Intrinsics.areEqual(this.title, shipmentModel.title) || this.country != shipmentModel.country || !Intrinsics.areEqual(this.trackingNumber, shipmentModel.trackingNumber) || !Intrinsics.areEqual(this.trackUrl, shipmentModel.trackUrl) || !Intrinsics.areEqual(this.products, shipmentModel.products)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A chain with multiplier 31 in field order title, country, trackingNumber, trackUrl,
            // products, with 0 for a null string. It covers the same fields that equals compares.
            int hashCode = (this.country.hashCode() + (this.title.hashCode() * 31)) * 31;
            String str = this.trackingNumber;
            int i = 0;
            int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
            String str2 = this.trackUrl;
            if (str2 != null) {
                i = str2.hashCode();
            }
            return this.products.hashCode() + ((hashCode2 + i) * 31);
        }

        public String toString() {
            StringBuilder builder = new StringBuilder("OrderShipmentModel(title=");
            builder.append(this.title);
            builder.append(", country=");
            builder.append(this.country);
            builder.append(", trackingNumber=");
            builder.append((Object) this.trackingNumber);
            builder.append(", trackUrl=");
            builder.append((Object) this.trackUrl);
            builder.append(", products=");
            return ToStringBuilders.appendAndBuild(builder, this.products, ')');
        }
    }
}
