/*
 * Value holder for the profile screen: phone, email and the rows to show. Equality, hash and text
 * are all built from these three fields.
 */
package profile;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ProfileModel {
    public final String email;
    public final String phone;
    public final List<ProfileItem> profileItems;

    /**
     * The first argument is the phone and the second the email, which is not the order the fields
     * are declared in.
     */
    public ProfileModel(String str, String str2, List<? extends ProfileItem> list) {
        this.phone = str;
        this.email = str2;
        this.profileItems = (List<ProfileItem>) list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProfileModel)) {
            return false;
        }
        ProfileModel profileModel = (ProfileModel) obj;
        // Intrinsics.areEqual accepts null on either side, so phone and email may be null.
        if (!Intrinsics.areEqual(this.phone, profileModel.phone)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.email, profileModel.email)) {
            return false;
        }
        return Intrinsics.areEqual(this.profileItems, profileModel.profileItems);
    }

    @Override
    public final int hashCode() {
        String str = this.phone;
        int i = 0;
        // The hash is (phoneHash*31 + emailHash)*31 + itemsHash, with null strings counted as 0.
        // For example, null phone, null email and an empty list give 1. profileItems must be
        // non-null, or its hashCode call throws.
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.email;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return this.profileItems.hashCode() + ((hashCode + i) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ProfileModel(phone=");
        builder.append(this.phone);
        builder.append(", email=");
        builder.append(this.email);
        builder.append(", profileItems=");
        return builder.append(this.profileItems).append(')').toString();
    }
}
