package auth.parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class GoogleSignInAccountCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      String field2 = null;
      String field3 = null;
      String field4 = null;
      String field5 = null;
      Uri field6 = null;
      String field7 = null;
      String field9 = null;
      ArrayList field10 = null;
      String field11 = null;
      String field12 = null;
      long field8 = 0L;
      int field1 = 0;

      // Each field carries its id in the low bits of the header; unknown ids are skipped.
      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         switch((char)header) {
            case '\u0001':
               field1 = SafeParcelReader.readInt(parcel, header);
               break;
            case '\u0002':
               field2 = SafeParcelReader.createString(parcel, header);
               break;
            case '\u0003':
               field3 = SafeParcelReader.createString(parcel, header);
               break;
            case '\u0004':
               field4 = SafeParcelReader.createString(parcel, header);
               break;
            case '\u0005':
               field5 = SafeParcelReader.createString(parcel, header);
               break;
            case '\u0006':
               field6 = SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
               break;
            case '\u0007':
               field7 = SafeParcelReader.createString(parcel, header);
               break;
            case '\b':
               field8 = SafeParcelReader.readLong(parcel, header);
               break;
            case '\t':
               field9 = SafeParcelReader.createString(parcel, header);
               break;
            case '\n':
               field10 = SafeParcelReader.createTypedList(parcel, header, Scope.CREATOR);
               break;
            case '\u000b':
               field11 = SafeParcelReader.createString(parcel, header);
               break;
            case '\f':
               field12 = SafeParcelReader.createString(parcel, header);
               break;
            default:
               SafeParcelReader.skipUnknownField(parcel, header);
         }
      }

      SafeParcelReader.ensureAtEnd(parcel, end);
      return new GoogleSignInAccount(field1, field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12);
   }

   @Override
   public final Object[] newArray(int size) {
      return new GoogleSignInAccount[size];
   }
}
