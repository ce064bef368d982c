/*
 * Rebuilds a UserAddress from a parcel in the safe-parcel layout. validateObjectHeader gives the
 * end offset, and the loop then reads one field header at a time up to that offset and routes each
 * value by its field id. Fields 2 to 13, 15 and 16 are strings and field 14 is a boolean. Any
 * other id is skipped, and a field that never appears stays null or false.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import com.google.android.gms.identity.intents.model.UserAddress;

public final class UserAddressCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the data position where this object's fields stop.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        String str6 = null;
        String str7 = null;
        String str8 = null;
        String str9 = null;
        String str10 = null;
        String str11 = null;
        String str12 = null;
        String str13 = null;
        String str14 = null;
        boolean z = false;
        // If a field id appears twice, the later value overwrites the earlier one.
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The field id sits in the low 16 bits of the header
            switch ((char) readInt) {
                case 2:
                    str = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 3:
                    str2 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 4:
                    str3 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 5:
                    str4 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 6:
                    str5 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 7:
                    str6 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 8:
                    str7 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 9:
                    str8 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 10:
                    str9 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 11:
                    str10 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 12:
                    str11 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 13:
                    str12 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 14:
                    // Example: a header whose low 16 bits are 14 fills z.
                    z = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 15:
                    str13 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 16:
                    str14 = SafeParcelReader.createString(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Fails unless the loop stopped exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // z is passed between str12 and str13, matching field 14's place between fields 13 and 15.
        return new UserAddress(str, str2, str3, str4, str5, str6, str7, str8, str9, str10, str11, str12, z, str13, str14);
    }

    @Override
    public final Object[] newArray(int i) {
        // The array is typed as UserAddress[], so callers can cast the result.
        return new UserAddress[i];
    }
}
