/*
 * Parcelable pair of an image source string and an optional label. It is written to a parcel as
 * src then label and read back by the nested creator in the same order.
 */
package app.product;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class SourceLink implements Parcelable {
    public static final Parcelable.Creator<SourceLink> CREATOR = new LinkCreator();
public final String label;
public final String src;

public static final class LinkCreator implements Parcelable.Creator<SourceLink> {
        @Override
        public final SourceLink createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The reads must follow the order in writeToParcel, src first; a null src read here
            // fails the constructor's null check.
            return new SourceLink(parcel.readString(), parcel.readString());
        }

        @Override
        public final SourceLink[] newArray(int size) {
            return new SourceLink[size];
        }
    }

public SourceLink(String src, String label) {
        Intrinsics.checkNotNullParameter(src, "src");
        this.src = src;
        this.label = label;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.src);
        out.writeString(this.label);
    }
}
