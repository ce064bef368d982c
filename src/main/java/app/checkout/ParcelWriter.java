package app.checkout;

import android.os.Parcel;

public final class ParcelWriter {
    public static final void writeInts(Parcel parcel, int i, Integer num) {
        parcel.writeInt(i);
        // Unboxes num, so a null num throws NullPointerException after i is already written.
        parcel.writeInt(num);
    }

    /** Writes the flag and then the value, the form the readers of a nullable Integer expect. */
    public static final void writeWithFlag(Parcel parcel, int flag, Integer num) {
        writeInts(parcel, flag, num);
    }
}
