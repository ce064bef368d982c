/*
 * Carries one filter's name, key, optional list of FilterParam options and optional min/max
 * bounds, and lets it pass between Android components as a Parcelable. writeToParcel and
 * Creator.createFromParcel must keep the same field order: name, key, flagged item list, flagged
 * min, flagged max. The defaulting and option-less constructors both end in the five-argument one.
 */
package filters;

import android.os.Parcel;
import android.os.Parcelable;

import app.checkout.ParcelWriter;

import java.util.ArrayList;
import java.util.List;

public final class FilterSelection implements Parcelable {
    public static final Parcelable.Creator<FilterSelection> CREATOR = new Creator();
    public final String name;
    public final String key;
    public final List<FilterParam> items;
    public final Integer minValue;
    public final Integer maxValue;

    public FilterSelection() {
        // Mask 31 is binary 11111, so every tested bit is set: name and key become "", and both
        // bounds become null.
        this(null, null, null, null, 31);
    }

    // Default-arguments constructor: each set bit in the mask replaces that argument with its default.
    public FilterSelection(String name, String key, Integer minValue, Integer maxValue, int defaultsMask) {
        // Bit value 4 is never tested, and items are always null here. For example, mask 8 keeps
        // name, key and maxValue but nulls minValue.
        this((defaultsMask & 1) != 0 ? "" : name, (defaultsMask & 2) != 0 ? "" : key, null,
                (defaultsMask & 8) != 0 ? null : minValue,
                (defaultsMask & 0x10) != 0 ? null : maxValue);
    }

    /** A filter without options: only its name, key and bounds. */
    public FilterSelection(String name, String key, Integer minValue, Integer maxValue) {
        this(name, key, null, minValue, maxValue);
    }

    public FilterSelection(String name, String key, List<? extends FilterParam> items, Integer minValue,
            Integer maxValue) {
        this.name = name;
        this.key = key;
        // The list is stored as given, not copied.
        this.items = (List<FilterParam>) items;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Any change to the order of these writes must be made in Creator.createFromParcel as
        // well.
        parcel.writeString(name);
        parcel.writeString(key);
        List<FilterParam> items = this.items;
        // A 0/1 presence flag comes before the list, so a null list reads back as null rather than
        // as an empty list.
        if (items == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(items.size());
            for (Parcelable item : items) {
                parcel.writeParcelable(item, flags);
            }
        }
        Integer minValue = this.minValue;
        if (minValue == null) {
            parcel.writeInt(0);
        } else {
            // The reader expects a 1 flag followed by the int value, and a lone 0 for null.
            ParcelWriter.writeWithFlag(parcel, 1, minValue);
        }
        Integer maxValue = this.maxValue;
        if (maxValue == null) {
            parcel.writeInt(0);
        } else {
            ParcelWriter.writeWithFlag(parcel, 1, maxValue);
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            String name = parcel.readString();
            String key = parcel.readString();
            ArrayList items;
            // A 0 flag means the list was null when written; otherwise the size comes next, then
            // that many parcelables.
            if (parcel.readInt() == 0) {
                items = null;
            } else {
                int size = parcel.readInt();
                items = new ArrayList<>(size);
                for (int i = 0; i != size; i++) {
                    // Each item is read with this class's loader, so it must itself be Parcelable
                    // with a reachable Creator.
                    items.add(parcel.readParcelable(FilterSelection.class.getClassLoader()));
                }
            }
            // Each bound is a flag and then a value. A 0 flag yields null and consumes no value
            // int, matching the writer.
            Integer minValue = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
            Integer maxValue = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
            return new FilterSelection(name, key, items, minValue, maxValue);
        }

        @Override
        public final Object[] newArray(int size) {
            return new FilterSelection[size];
        }
    }
}
