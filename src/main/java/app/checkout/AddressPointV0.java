package app.checkout;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps no state: every instance equals every other, so all instances share one constant
 * hash code.
 */
public final class AddressPointV0 {
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AddressPointV0)) return false;
        // every property is always null, so the comparisons below always match
        if (!Intrinsics.areEqual((Object) null, (Object) null)) return false;
        if (!Intrinsics.areEqual((Object) null, (Object) null)) return false;
        if (!Intrinsics.areEqual((Object) null, (Object) null)) return false;
        if (!Intrinsics.areEqual((Object) null, (Object) null)) return false;
        return true;
    }
    @Override
    public int hashCode() {
        // every property is always null, so all instances share the same constant hash
        return 0;
    }
    @Override
    public String toString() {
        // Fixed text; all four named properties always print as null.
        return "AddressPoint_V0(coordinates=null, address=null, deliveryDateCost=null, deliveryZoneOfficeId=null)";
    }
}
