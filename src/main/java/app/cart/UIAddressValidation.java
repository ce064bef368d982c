/*
 * Validation results for the checkout address, one ValidationResult per check. A bit mask in the
 * main constructor picks which checks default to Valid, so each short constructor supplies only
 * the checks it is about. isValid reports the form as valid only when every check is
 * ValidationResult.Valid.
 */
package app.cart;

import app.util2.ValidationResult;
import kotlin.jvm.internal.Intrinsics;

public final class UIAddressValidation implements UiState {
    /**
     * Address field check. It defaults to Valid when bit 4 of the mask is set.
     */
    public ValidationResult address;
    public ValidationResult city;
    /**
     * Courier-mode price check. It defaults to Valid when bit 2 of the mask is set.
     */
    public ValidationResult courierModePriceValid;
    /**
     * Delivery data check. It defaults to Valid when bit 1 of the mask is set.
     */
    public ValidationResult deliveryDataValid;
    public ValidationResult region;
    public ValidationResult zip;

    public UIAddressValidation() {
        // 63 is 0b111111, so all six checks become Valid. The null arguments are replaced before
        // any null check runs.
        this(null, null, null, null, null, null, 63);
    }

    /** The checks of a chosen delivery (pick-up countries): the delivery data and the courier's minimum order. */
    public UIAddressValidation(ValidationResult deliveryDataValid, ValidationResult courierModePriceValid) {
        // 0x3C is 0b111100, setting bits 4, 8, 16 and 32. So address, city, region and zip become
        // Valid, and only the two delivery checks keep the given values.
        this(deliveryDataValid, courierModePriceValid, null, null, null, null, 0x3C);
    }

    /** The checks of a typed postal address: address, city, region and zip. */
    public UIAddressValidation(ValidationResult address, ValidationResult city, ValidationResult region, ValidationResult zip) {
        // Mask 3 sets bits 1 and 2. So deliveryDataValid and courierModePriceValid become Valid,
        // and the four address checks keep the given values.
        this(null, null, address, city, region, zip, 3);
    }

    // Each set bit of defaultsMask replaces the matching argument with ValidationResult.Valid
    public UIAddressValidation(ValidationResult deliveryDataValid, ValidationResult courierModePriceValid, ValidationResult address, ValidationResult city, ValidationResult region, ValidationResult zip, int defaultsMask) {
        // The replacements must run before the null checks below, because the short constructors
        // pass null for every masked argument. If the checks ran first, those nulls would throw.
        if ((defaultsMask & 1) != 0) {
            deliveryDataValid = ValidationResult.Valid.INSTANCE;
        }
        if ((defaultsMask & 2) != 0) {
            courierModePriceValid = ValidationResult.Valid.INSTANCE;
        }
        if ((defaultsMask & 4) != 0) {
            address = ValidationResult.Valid.INSTANCE;
        }
        if ((defaultsMask & 8) != 0) {
            city = ValidationResult.Valid.INSTANCE;
        }
        if ((defaultsMask & 0x10) != 0) {
            region = ValidationResult.Valid.INSTANCE;
        }
        if ((defaultsMask & 0x20) != 0) {
            // Bit 0x20 is the highest bit used, so mask bits above 63 have no effect.
            zip = ValidationResult.Valid.INSTANCE;
        }
        // After masking, every argument must be non-null. A null in an unmasked position throws
        // here.
        Intrinsics.checkNotNullParameter(deliveryDataValid, "deliveryDataValid");
        Intrinsics.checkNotNullParameter(courierModePriceValid, "courierModePriceValid");
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(city, "city");
        Intrinsics.checkNotNullParameter(region, "region");
        Intrinsics.checkNotNullParameter(zip, "zip");
        this.deliveryDataValid = deliveryDataValid;
        this.courierModePriceValid = courierModePriceValid;
        this.address = address;
        this.city = city;
        this.region = region;
        this.zip = zip;
    }

    @Override
    public final String toString() {
        return new StringBuilder("UIAddressValidation(deliveryDataValid=").append(deliveryDataValid)
                .append(", courierModePriceValid=").append(courierModePriceValid).append(", address=").append(address).append(", city=").append(city)
                .append(", region=").append(region).append(", zip=").append(zip).append(')').toString();
    }

    /**
     * The checks are combined with && in field order, so evaluation stops at the first result that
     * is not Valid. A freshly built UIAddressValidation() returns true.
     */
    public final boolean isValid() {
        return (this.deliveryDataValid instanceof ValidationResult.Valid) && (this.courierModePriceValid instanceof ValidationResult.Valid) && (this.address instanceof ValidationResult.Valid) && (this.city instanceof ValidationResult.Valid) && (this.region instanceof ValidationResult.Valid) && (this.zip instanceof ValidationResult.Valid);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UIAddressValidation)) {
            return false;
        }
        UIAddressValidation other = (UIAddressValidation) o;
        // Results are compared with Intrinsics.areEqual, so two results are equal exactly when
        // their own equals says so.
        if (!Intrinsics.areEqual(deliveryDataValid, other.deliveryDataValid)) {
            return false;
        }
        if (!Intrinsics.areEqual(courierModePriceValid, other.courierModePriceValid)) {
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

    @Override
    public final int hashCode() {
        // Each step adds the next field's hash and multiplies by 31, in the same field order that
        // equals compares.
        int result = deliveryDataValid.hashCode() * 31;
        result = (courierModePriceValid.hashCode() + result) * 31;
        result = (address.hashCode() + result) * 31;
        result = (city.hashCode() + result) * 31;
        result = (region.hashCode() + result) * 31;
        return zip.hashCode() + result;
    }
}
