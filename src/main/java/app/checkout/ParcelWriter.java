package app.checkout;

import android.os.Parcel;

public final class ParcelWriter {
    public static final void writeInts(Parcel parcel, int i, Integer num) {
        parcel.writeInt(i);
        // Unboxes num, so a null num throws NullPointerException after i is already written.
        parcel.writeInt(num);
    }
}
