/*
 * Value object holding the receiver's first name, last name, phone, email and itn for checkout.
 * All five are non-null Strings. equals and hashCode use the same five fields, so instances can
 * serve as keys or be compared for change.
 */
package app.cart;

import kotlin.jvm.internal.Intrinsics;

public final class CheckoutReceiverData {
    public final String firstName;
    public final String lastName;
    public final String phoneNumber;
    public final String email;
    public final String itn;

    public CheckoutReceiverData() {
        // No-argument constructor: every field is the empty string, which passes the null checks
        // of the main constructor.
        this("", "", "", "", "");
    }

    @Override
    public final int hashCode() {
        // The fields are combined in declaration order with multiplier 31, the same order that
        // equals compares them in.
        int result = this.firstName.hashCode() * 31;
        result = app.util.HashUtils.accumulate(lastName, result, 31);
        result = app.util.HashUtils.accumulate(phoneNumber, result, 31);
        result = app.util.HashUtils.accumulate(email, result, 31);
        // itn is added last without a further multiplication, so it forms the low end of the hash.
        return itn.hashCode() + result;
    }

    @Override
    public final String toString() {
        // Produces CheckoutReceiverData(firstName=..., lastName=..., phoneNumber=..., email=...,
        // itn=...), ending with a closing parenthesis.
        return app.util.ToStringBuilders.appendAndBuild(new StringBuilder("CheckoutReceiverData(firstName=").append(firstName).append(", lastName=")
                .append(lastName).append(", phoneNumber=").append(phoneNumber).append(", email=").append(email).append(", itn="), itn, ')');
    }

    public CheckoutReceiverData(String firstName, String lastName, String phoneNumber, String email, String itn) {
        // Each String is checked before it is assigned, so a null in any position throws before a
        // partly built object can exist.
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(itn, "itn");
        this.firstName = firstName;
        this.lastName = lastName;
        this.phoneNumber = phoneNumber;
        this.email = email;
        this.itn = itn;
    }

    @Override
    public final boolean equals(Object o) {
        // Identity short-circuits the field comparison.
        if (this == o) {
            return true;
        }
        // A subclass can't occur because the class is final, so instanceof matches only this exact
        // type.
        if (!(o instanceof CheckoutReceiverData)) {
            return false;
        }
        CheckoutReceiverData other = (CheckoutReceiverData) o;
        if (!Intrinsics.areEqual(firstName, other.firstName)) {
            return false;
        }
        if (!Intrinsics.areEqual(lastName, other.lastName)) {
            return false;
        }
        if (!Intrinsics.areEqual(phoneNumber, other.phoneNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(email, other.email)) {
            return false;
        }
        if (!Intrinsics.areEqual(itn, other.itn)) {
            return false;
        }
        return true;
    }
}
