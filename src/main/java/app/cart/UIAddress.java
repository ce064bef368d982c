/*
 * Mutable address form state: a collapse flag plus four non-null address strings. equals, hashCode
 * and toString cover all five fields. Because the fields are mutable, changing one after the
 * object is placed in a hash-based collection changes its hash.
 */
package app.cart;

import kotlin.jvm.internal.Intrinsics;

public final class UIAddress {
    /**
     * Whether the address section is collapsed. The no-argument constructor starts it as true.
     */
    public boolean collapse;
    public String address;
    public String city;
    public String region;
    public String zip;

    public UIAddress() {
        // Defaults: collapsed, with every text field empty.
        this(true, "", "", "", "");
    }

    @Override
    public final int hashCode() {
        // collapse contributes 1 or 0. For the default address this starts the hash at 1 * 31 =
        // 31, before the strings are added.
        int result = (this.collapse ? 1 : 0) * 31;
        result = app.util.HashUtils.accumulate(address, result, 31);
        result = app.util.HashUtils.accumulate(city, result, 31);
        result = app.util.HashUtils.accumulate(region, result, 31);
        // zip is added last with no further multiplication by 31.
        return zip.hashCode() + result;
    }

    @Override
    public final String toString() {
        return app.util.ToStringBuilders.appendAndBuild(new StringBuilder("UIAddress(collapse=").append(collapse).append(", address=").append(address)
                .append(", city=").append(city).append(", region=").append(region).append(", zip="), zip, ')');
    }

    public UIAddress(boolean collapse, String address, String city, String region, String zip) {
        // collapse is a primitive and can't be null, so only the four Strings are checked.
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(city, "city");
        Intrinsics.checkNotNullParameter(region, "region");
        Intrinsics.checkNotNullParameter(zip, "zip");
        this.collapse = collapse;
        this.address = address;
        this.city = city;
        this.region = region;
        this.zip = zip;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UIAddress)) {
            return false;
        }
        UIAddress other = (UIAddress) o;
        // The primitive flag is compared first. Strings are then compared with
        // Intrinsics.areEqual.
        if (collapse != other.collapse) {
            return false;
        }
        if (!Intrinsics.areEqual(address, other.address)) {
            return false;
        }
        if (!Intrinsics.areEqual(city, other.city)) {
            return false;
        }
        if (!Intrinsics.areEqual(region, other.region)) {
            return false;
        }
        if (!Intrinsics.areEqual(zip, other.zip)) {
            return false;
        }
        return true;
    }
}
