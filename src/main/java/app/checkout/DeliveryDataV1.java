package app.checkout;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds no fields, so every instance equals every other and serialization carries no data beyond
 * the class itself.
 */
public final class DeliveryDataV1 implements Serializable {
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DeliveryDataV1)) return false;
        // every property is always null, so the comparisons below always match
        if (!Intrinsics.areEqual((Object) null, (Object) null)) return false;
        if (!Intrinsics.areEqual((Object) null, (Object) null))
            return false;
        return true;
    }
    @Override
    public int hashCode() {
        // every property is always null, so every instance hashes alike
        return 0;
    }
    @Override
    public String toString() {
        // Fixed text; all three named properties always print as null.
        return "DeliveryData_V1(addressPoint=null, pickupPoint=null, country=null)";
    }
}
