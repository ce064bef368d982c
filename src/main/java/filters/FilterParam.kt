/*
 * Carries a filter parameter, made of an int type, a name and a value, across Android parcels.
 * Instances are written field by field and read back by ParamCreator.
 */
package filters

import android.os.Parcel
import android.os.Parcelable

open class FilterParam(open val type: Int = 0, open val name: String = "", open val value: String = ""): Parcelable {

    /**
     * The defaults constructor that the Java subclasses call: each set bit of mask takes the default
     * of that argument (1 type, 2 name, 4 value).
     */
    constructor(type: Int, name: String?, value: String?, mask: Int, marker: Any?) : this(
        if (mask and 1 != 0) 0 else type,
        if (mask and 2 != 0) "" else name.orEmpty(),
        if (mask and 4 != 0) "" else value.orEmpty(),
    )
    final override fun describeContents() = 0

    /**
     * Writes type, name and value in the order createFromParcel reads them, so changing one order
     * without the other shifts every field.
     */
    final override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        dest.writeString(name)
        dest.writeString(value)
    }

    class ParamCreator : Parcelable.Creator<FilterParam> {
        /**
         * Always builds a plain FilterParam, so a subclass that was parcelled comes back as the
         * base class.
         */
        override fun createFromParcel(parcel: Parcel): FilterParam =
            FilterParam(parcel.readInt(), parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<FilterParam?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<FilterParam> = ParamCreator()
    }
}
