package filters

import android.os.Parcel
import android.os.Parcelable

open class FilterParam(val type: Int = 0, val name: String = "", val value: String = ""): Parcelable {
    final override fun describeContents() = 0

    /**
     * Writes type, name, value in the order createFromParcel reads them back.
     */
    final override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        dest.writeString(name)
        dest.writeString(value)
    }

    class ParamCreator : Parcelable.Creator<FilterParam> {
        override fun createFromParcel(parcel: Parcel): FilterParam =
            FilterParam(parcel.readInt(), parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<FilterParam?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<FilterParam> = ParamCreator()
    }
}
