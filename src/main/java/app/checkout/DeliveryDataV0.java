/*
 * Holds no fields, so any two instances are equal. toString prints fixed text that shows both
 * properties as null.
 */
package app.checkout;

import kotlin.jvm.internal.Intrinsics;

public final class DeliveryDataV0 {
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DeliveryDataV0)) return false;
        // every property is always null, so the comparisons below always match
        if (!Intrinsics.areEqual((Object) null, (Object) null)) return false;
        if (!Intrinsics.areEqual((Object) null, (Object) null))
            return false;
        return true;
    }
    @Override
    public int hashCode() {
        // A constant hash agrees with equals, which treats all instances as equal.
        return 0;
    }
    @Override
    public String toString() {
        return "DeliveryData_V0(addressPoint=null, pickupPoint=null)";
    }
}
