/*
 * Holds one customer's profile as ten strings, each defaulting to empty except customerId, which
 * gets a fresh random UUID when none is given. writeToParcel flattens an instance into an Android
 * Parcel. CREATOR and the Parcel constructor rebuild it by reading the fields back in the order
 * they were written.
 */
package com.melrovio.il.screens.profile

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
data class UserData(
    val customerId: String = UUID.randomUUID().toString(),
    val name: String = "",
    val surname: String = "",
    val phone: String = "",
    val email: String = "",
    val address: String = "",
    val city: String = "",
    val region: String = "",
    val zipCode: String = "",
    val itn: String = ""
) : Parcelable {

    /**
     * Reads must stay in the same order as writeToParcel, or values land in the wrong fields. A
     * null string read from the parcel throws at the non-null assertion.
     */
    constructor(parcel: Parcel) : this(
        customerId = parcel.readString()!!,
        name = parcel.readString()!!,
        surname = parcel.readString()!!,
        phone = parcel.readString()!!,
        email = parcel.readString()!!,
        address = parcel.readString()!!,
        city = parcel.readString()!!,
        region = parcel.readString()!!,
        zipCode = parcel.readString()!!,
        itn = parcel.readString()!!,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(customerId)
        writeString(name)
        writeString(surname)
        writeString(phone)
        writeString(email)
        writeString(address)
        writeString(city)
        writeString(region)
        writeString(zipCode)
        writeString(itn)
    }

    override fun describeContents(): Int = 0

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which is where the Android Parcelable
         * lookup expects to find it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UserData> = object : Parcelable.Creator<UserData> {
            override fun createFromParcel(parcel: Parcel) = UserData(parcel)
            override fun newArray(size: Int) = arrayOfNulls<UserData>(size)
        }
    }

}
